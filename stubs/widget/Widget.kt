// Stand-in for AppCompat's widget internals (R8-renamed members of Toolbar and ActionMenuView, not in
// appcompat 1.2.0): the item-hover listener, the overflow presenter, the menu-item click listener
// and the menu hosts the Toolbar keeps.
package widget

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import bridge.MenuBridge
import menuhost.MenuContributor
import menus.MenuCallback
import java.util.concurrent.CopyOnWriteArrayList

interface HoverListener {
    fun removeCallbacks(menu: MenuBuilder, item: MenuItemImpl)

    fun scheduleRemoval(menu: MenuBuilder, item: MenuItemImpl)
}

interface MenuItemListener

interface SelectionHandler

class OverflowPresenter(private val showing: Boolean) {
    fun isOverflowShowing() = showing
}

class ActionMenuView {
    @JvmField var A0: SelectionHandler? = null
    @JvmField var v0: MenuCallback? = null
    @JvmField var t0: OverflowPresenter? = null
}

class Toolbar(@JvmField val a: ActionMenuView) {
    /** The menu host: a() says whether it handled the selected item; b is its contributors. */
    class MenuHost(private val handled: Boolean) {
        @JvmField val b = CopyOnWriteArrayList<MenuContributor>()

        fun a() = handled
    }

    @JvmField var G0 = MenuHost(false)
    @JvmField var I0: Any? = null
    @JvmField var O0: MenuBridge? = null
}
