// Stand-in for AppCompat's Toolbar menu callback as ActionMenuView holds it: the toolbar it belongs
// to and the callback a menu is prepared with.
package bridge

import androidx.appcompat.view.menu.MenuBuilder
import menus.MenuCallback
import widget.SelectionHandler

class MenuBridge(@JvmField val toolbar: Any?, private val callback: MenuCallback?) : SelectionHandler {
    fun prepareMenu(menu: MenuBuilder) {
        callback?.onPrepareMenu(menu)
    }
}
