// Stand-in for Material's side-sheet behavior (not in the Material 1.2.1 served here) as its
// settling step reaches it: the drag helper that settles the sheet (i), the state (h; 2 is
// settling) and setting the state (r).
package com.google.android.material.sidesheet

import android.view.View
import androidx.customview.widget.ViewDragHelper

class SideSheetBehavior<V : View> {
    var i: ViewDragHelper? = null
    var h = 0

    fun r(state: Int) {
        h = state
    }
}
