// Stand-in for AndroidX's CursorAdapter (whether its data is valid) and ListPopupWindow (its
// window, shown again or dismissed), as ViewDataObserver reaches them.
package popup

import android.widget.BaseAdapter
import android.widget.PopupWindow

abstract class DataAdapter : BaseAdapter() {
    var dataValid = false
}

interface PopupList {
    val popupWindow: PopupWindow

    fun refresh()

    fun dismiss()
}
