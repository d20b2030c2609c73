// Stand-in for Material's side-sheet settling tracker: the behavior it settles, the state it settles
// to, and whether its next settling step is posted. Posting the step on the sheet's view is the
// sheet's part; settle() notes the target and that a step is due.
package sheet

import com.google.android.material.sidesheet.SideSheetBehavior

open class SettleTracker(val behavior: SideSheetBehavior<*>) {
    var posted = false
    var targetState = 0

    open fun settle(state: Int) {
        targetState = state
        posted = true
    }
}
