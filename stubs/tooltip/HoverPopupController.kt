// Stand-in for the tour library's showcase bubble as its show step (TaskRunnable kind 11) reaches
// it: the activity, the anchor view, the sides the bubble may take, the dimmed layer it is drawn
// on, the message view's settings, and the screen's measures. It is the showcase bubble (N7.h_2)
// that the library's listener is told of, so closing that (a) dismisses it.
package tooltip

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

class HoverPopupController(activity: Activity, anchor: View, val container: ViewGroup?) : N7.h_2() {
    val activityRef = WeakReference(activity)
    val anchorRef = WeakReference(anchor)
    val directions = ArrayList<Direction>()
    var popup: Popup? = null

    /** The message view's settings: the sides it may take, its context, and the anchor's area once placed. */
    class Popup(val directions: List<Direction>, val mContext: WeakReference<Context>) {
        var mPopupAnchorRect: RectF? = null
    }

    fun createPopup() = Popup(directions, WeakReference(activityRef.get()))

    /** The view's x on screen, from the dimmed layer's left edge. */
    fun anchorX(view: View) = onScreen(view)[0] - (container?.let { onScreen(it)[0] } ?: 0)

    /** The view's y on screen, from the dimmed layer's top edge. */
    fun anchorY(view: View) = onScreen(view)[1] - (container?.let { onScreen(it)[1] } ?: 0)

    fun screenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    /** Whether the message view is kept narrower than the screen: on screens 600dp wide and more. */
    fun limitsWidth() = (activityRef.get()?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600

    /** Takes the dimmed layer, with all drawn on it, off the screen. */
    fun dismiss() {
        (container?.parent as? ViewGroup)?.removeView(container)
    }

    override fun a() = dismiss()

    private fun onScreen(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }

    companion object {
        /** The activity's window root, whose first child holds what is on screen. */
        fun contentView(activity: Activity) = activity.window.decorView as ViewGroup

        /** The width a width-limited message view takes of the space beside its anchor: three fifths. */
        fun insetFor(space: Int) = space * 3 / 5
    }
}
