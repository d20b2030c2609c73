// Stand-in for AppCompat's CascadingMenuPopup, whose members (private in the library) are: the
// close-immediately flag w0, the handler its hover callbacks are posted on and the menus it shows.
package o

import android.os.Handler

class f_2(@JvmField val handler: Handler? = null) {
    @JvmField
    var w0 = false

    @JvmField
    val shownMenus = ArrayList<e_2>()
}
