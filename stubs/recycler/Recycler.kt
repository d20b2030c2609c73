// Stand-in for RecyclerView's ViewBoundsCheck.Callback (package-private there): the parent's and a
// child's edges that a bounds check compares.
package recycler

import android.view.View

interface BoundsCallback {
    fun getParentStart(): Int

    fun getParentEnd(): Int

    fun getChildAt(index: Int): View?

    fun getChildStart(view: View): Int

    fun getChildEnd(view: View): Int
}
