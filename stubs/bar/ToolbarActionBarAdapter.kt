// Stand-in for AppCompat's ToolbarActionBar: the window callback (through its wrapper) a selected
// menu item goes to.
package bar

import android.view.Window

class ToolbarActionBarAdapter(@JvmField val callbackWrapper: CallbackWrapper) {
    class CallbackWrapper(@JvmField val callback: Window.Callback)
}
