// Stand-in for the tour library's step, plain: what its bubble says (title, description), its
// colours and side, the view it points at, and its place in the sequence (isFirst, isLast, and
// onDismiss, run when its bubble is dismissed). The icon and background drawables are only held.
package guide

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class GuideStep(val activity: Activity) {
    var title: String? = null
    var description: String? = null
    var backgroundColor: Int = 0xFF424242.toInt()
    var iconColor: Int? = null
    var targetView: WeakReference<View>? = null
    var onTargetClick: (() -> Unit)? = null
    var isFirst: Boolean? = null
    var isLast: Boolean? = null
    var onDismiss: Runnable? = null
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    internal var side: SlideDirection? = null
    private var icon: Drawable? = null
    private var background: Drawable? = null

    fun setDirection(direction: SlideDirection) {
        side = direction
    }

    fun setIconDrawable(drawable: Drawable) {
        icon = drawable
    }

    fun setBackgroundDrawable(drawable: Drawable) {
        background = drawable
    }
}
