// Stand-in for view binding's ViewBindings (not served here): finds the view with an id among the
// root's children and their descendants.
package views

import android.view.View
import android.view.ViewGroup

object ViewLookup {
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            rootView.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
