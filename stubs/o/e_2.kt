// Stand-in for AppCompat's cascading menu's shown-menu entry (CascadingMenuInfo, private in the
// library): b is the menu it shows.
package o

import androidx.appcompat.view.menu.MenuBuilder

class e_2(@JvmField val b: MenuBuilder)
