package bitmap.cache

import java.io.File

/** The album screen's page cache, set up as CurlActivity sets it up, in directory. */
object AlbumPageCache {
    fun open(directory: File, enabled: Boolean = true): DiskBitmapCache {
        val params = ReusableBitmapState()
        params.widthLimit = 30 * 1024 * 1024
        params.secondaryHolder = DiskBitmapCache.DEFAULT_COMPRESS_FORMAT
        params.heightLimit = 100
        params.dirty = enabled
        params.primaryHolder = directory
        return DiskBitmapCache(params).apply { openDiskCache() }
    }
}
