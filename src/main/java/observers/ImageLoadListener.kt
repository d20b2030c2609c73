package observers

import android.graphics.Bitmap

/**
 * Hears of each finished page download: the file name, its bitmap and the page's image type
 * (3 = double page). The album screen implements it and updates its progress.
 */
interface ImageLoadListener {
    fun setPercent(imageUrl: String, imageBitmap: Bitmap, percentDownloaded: Int)
}
