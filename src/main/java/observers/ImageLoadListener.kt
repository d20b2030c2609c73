package observers

import android.graphics.Bitmap

/** Told of each page file whose download has finished: its name, its bitmap and its image type. */
interface ImageLoadListener {
    fun setPercent(name: String, bitmap: Bitmap, type: Int)
}
