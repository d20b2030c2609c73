/*
 * Drives DiskBitmapCache, opened through AlbumPageCache.open in a temporary folder. Pages are
 * stored under file names, read back decoded and removed. They are kept across a close and a
 * reopen, and wiped by a delete and a reopen. The test sets diskCache and initializing directly,
 * so it follows a fixed order each time: close or delete, then null the field, then call
 * openDiskCache.
 */
package bitmap.cache

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiskBitmapCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * An 8×6 page of a single colour, so one pixel is enough to tell which write survived.
     */
    private fun page(color: Int) = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** Set up as CurlActivity sets it up. */
    private fun cache(enabled: Boolean) = AlbumPageCache.open(File(folder.root, ".images/ai"), enabled)

    @Test
    fun pagesAreAddedReadBackRemovedClearedAndClosed() {
        val cache = cache(true)
        // 12-a.jpg is written red, then blue, and red is what comes back. So the first write is
        // kept and the second does not replace it.
        cache.addBitmapToCache("12-a.jpg", page(Color.RED))
        cache.addBitmapToCache("12-a.jpg", page(Color.BLUE))
        cache.addBitmapToCache("12-b.jpg", page(Color.GREEN))

        val front = cache.getBitmapFromDiskCache("12-a.jpg")!!
        assertEquals(8, front.width)
        assertTrue(Color.red(front.getPixel(4, 3)) > 200 && Color.blue(front.getPixel(4, 3)) < 50)
        // Each entry is stored as a file named by md5Key of its name plus ".0" under the cache
        // directory.
        assertTrue(File(folder.root, ".images/ai/" + DiskBitmapCache.md5Key("12-b.jpg") + ".0").isFile)
        assertNull(cache.getBitmapFromDiskCache("13-a.jpg"))

        cache.removeBitmap("12-a.jpg")
        assertNull(cache.getBitmapFromDiskCache("12-a.jpg"))

        // Closed, as on the activity's destroy: nothing is added, and a reopen finds what was kept.
        cache.diskCache.close()
        // With the field null, addBitmapToCache finds no cache, and 13-a.jpg is not stored
        // anywhere. The reopen below confirms this.
        cache.diskCache = null
        cache.addBitmapToCache("13-a.jpg", page(Color.RED))
        cache.openDiskCache()
        assertTrue(Color.green(cache.getBitmapFromDiskCache("12-b.jpg")!!.getPixel(0, 0)) > 200)
        assertNull(cache.getBitmapFromDiskCache("13-a.jpg"))

        // Cleared: closed, emptied and reopened.
        cache.initializing = true
        cache.diskCache.delete()
        cache.diskCache = null
        cache.openDiskCache()
        assertNull(cache.getBitmapFromDiskCache("12-b.jpg"))
    }

    @Test
    fun keysAndTheDisabledCache() {
        // Pins the key format: a one-letter name maps to a fixed 32-character lowercase hex
        // digest.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", DiskBitmapCache.md5Key("a"))

        // With enabled false no disk cache is opened, and adding and reading simply do nothing
        // instead of failing.
        val disabled = cache(false)
        disabled.addBitmapToCache("12-a.jpg", page(Color.RED))
        assertNull(disabled.diskCache)
        assertNull(disabled.getBitmapFromDiskCache("12-a.jpg"))
    }
}
