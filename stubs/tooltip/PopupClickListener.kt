// Stand-in for the tour library's click listener on a bubble's parts (kind 0: the highlighted
// anchor). A tap is told to the library's listener, which nothing here registers, so the tap is
// only taken.
package tooltip

import android.view.View

class PopupClickListener(controller: HoverPopupController, kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {}
}
