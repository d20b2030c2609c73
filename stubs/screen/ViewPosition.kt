// Stand-in for the tour library's screen helper: whether a view's top lies in the upper half of
// the activity's screen.
package screen

import android.app.Activity
import android.view.View

object ViewPosition {
    fun isInUpperHalf(activity: Activity, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] < activity.resources.displayMetrics.heightPixels / 2
    }
}
