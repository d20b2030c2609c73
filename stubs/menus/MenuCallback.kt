// Stand-in for AppCompat's MenuBuilder.Callback under the member names the code gives it: told of a
// selected item and asked to prepare the menu.
package menus

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

interface MenuCallback {
    fun onItemSelected(menu: MenuBuilder, item: MenuItem): Boolean

    fun onPrepareMenu(menu: MenuBuilder)
}
