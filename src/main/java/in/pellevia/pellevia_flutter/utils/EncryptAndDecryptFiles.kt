/*
 * Decodes an image file into a bitmap list: one entry, or two halves when status is 3. An image
 * whose estimated size reaches RuntimeLimits.maxBitmapBytes() is replaced by the block_wastage
 * drawable. Any failure returns 1x1 placeholders in the same count. The decoded bitmap is also
 * kept in the shared currentBitmap field.
 */
package `in`.pellevia.pellevia_flutter.utils

import `in`.pellevia.pellevia_flutter.R
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import limits.RuntimeLimits
import android.util.Log
import java.io.File

object EncryptAndDecryptFiles {

    /**
     * Overwritten on every call, including when the drawable replaces the file's image.
     */
    var currentBitmap: Bitmap? = null

    fun decodeBitmaps(
        mFile: File?,
        context: CurlActivity,
        status: Int
    ): ArrayList<Bitmap> {
        try {
            currentBitmap = BitmapFactory.decodeFile(mFile!!.absolutePath)
            // Counts 4 bytes per pixel; e.g. 2000x1500 gives 12,000,000 bytes, logged as about
            // 11.44 MB.
            val size = currentBitmap!!.width * currentBitmap!!.height * 4
            // size still describes the decoded file even after replacement, so the log shows the
            // original's size.
            if (size >= RuntimeLimits.maxBitmapBytes()) {
                Log.e("EncryptAndDecryptFiles: ", "decodeFile() if")
                currentBitmap =
                    BitmapFactory.decodeResource(context.resources, R.drawable.block_wastage)
            } else {
                Log.e("EncryptAndDecryptFiles: ", "decodeFile() if else")
            }
            Log.e(
                "EncryptAndDecryptFiles: ",
                "decodeFile() WIDTH: " + currentBitmap!!.width + " :: HEIGHT: " + currentBitmap!!.height + " :: SIZE: " + size / (1024 * 1024f) + " :: REMAIN"
            )

            val bitmapLeft: Bitmap
            val bitmapRight: Bitmap

            // Example: width 1001 gives halves of 500 columns each, starting at x 0 and x 500, so
            // the last column is not included.
            if (status == 3) {
                bitmapLeft = Bitmap.createBitmap(
                    currentBitmap!!, 0, 0,
                    currentBitmap!!.width / 2, currentBitmap!!.height
                )
                bitmapRight = Bitmap.createBitmap(
                    currentBitmap!!, currentBitmap!!.width / 2, 0,
                    currentBitmap!!.width / 2, currentBitmap!!.height
                )
                return arrayListOf(bitmapLeft, bitmapRight)
            } else {
                bitmapLeft = currentBitmap!!
                return arrayListOf(bitmapLeft)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            val bitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            return if (status == 3) arrayListOf(bitmap, bitmap) else arrayListOf(bitmap)
        } catch (err: OutOfMemoryError) {
            Log.e("EncryptAndDecryptFiles: ", "decodeFile() Catch :: OutOfMemoryError")
            val bitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            return if (status == 3) arrayListOf(bitmap, bitmap) else arrayListOf(bitmap)
        }
    }
}
