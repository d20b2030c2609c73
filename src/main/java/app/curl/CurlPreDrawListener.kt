/*
 * Runs once, just before the curl view draws, and acts on the view's measured size. Mode 0 builds
 * a white page bitmap on the activity; any other mode opens an image dialog sized to the view.
 * Returning true lets the pending draw go ahead.
 */
package app.curl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.ViewTreeObserver
import app.curl2.CurlImageDialogFragment
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

class CurlPreDrawListener(private val activity: CurlActivity, private val mode: Int) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if(mode == 0) {
            // Removed first so later frames don't repeat the bitmap or dialog work.
            activity.activityCurlLandscapeBinding.curlView.viewTreeObserver.removeOnPreDrawListener(this)
            activity.lastAlbumSize = activity.activityCurlLandscapeBinding.curlView.measuredHeight
            // Half the measured width: for example, a width of 1080 px gives 540.
            activity.lastPageNumber = activity.activityCurlLandscapeBinding.curlView.measuredWidth / 2
            Log.e(
                "CurlActivity :",
                "addOnPreDrawListener() CURL: W : ${activity.lastPageNumber!! / 2} : ${activity.lastAlbumSize}"
            )
            // The bitmap is half the view's width and its full height; the !! values were set just
            // above.
            activity.currentBitmap = Bitmap.createBitmap(activity.lastPageNumber!!, activity.lastAlbumSize!!, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(activity.currentBitmap!!)
            val paint = Paint()
            paint.color = android.graphics.Color.WHITE
            canvas.drawRect(0f, 0f, activity.lastPageNumber!!.toFloat(), activity.lastAlbumSize!!.toFloat(), paint)
        }else {
            activity.activityCurlLandscapeBinding.curlView.viewTreeObserver.removeOnPreDrawListener(this)
            val height = activity.activityCurlLandscapeBinding.curlView.measuredHeight
            val width = activity.activityCurlLandscapeBinding.curlView.measuredWidth
            Log.e("ViewEventAlbumsAdapter :", "inside bind onGlobalLayout $width : $height")
            val cardDialog = CurlImageDialogFragment()
            val args = Bundle()
            args.putInt("width", width)
            args.putInt("height", height)
            args.putInt("typeOfScreen", 1)

            cardDialog.arguments = args
            cardDialog.show(activity.supportFragmentManager, "image")
        }
        return true
    }

}
