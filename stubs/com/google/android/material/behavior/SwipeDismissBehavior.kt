// Stand-in for Material's SwipeDismissBehavior (Material is not on the class path): the direction a
// view may be swiped away in (0 start to end, 1 end to start, 2 any), whether a view may be, and
// the listener told when one is dismissed.
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    var swipeDirection = 2
    var listener: OnDismissListener? = null

    open fun canSwipeDismissView(view: View): Boolean = true

    fun interface OnDismissListener {
        fun onDismiss(view: View)
    }
}
