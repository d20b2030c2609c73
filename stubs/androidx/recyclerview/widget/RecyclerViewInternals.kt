// Stand-in for R8's access to package-private members of the real RecyclerView (served), from its
// own package: I() is dispatchChildDetached, decorInsets a child's LayoutParams' mDecorInsets.
package androidx.recyclerview.widget

import android.graphics.Rect
import android.view.View

fun RecyclerView.I(child: View) = dispatchChildDetached(child)

val RecyclerView.LayoutParams.decorInsets: Rect
    get() = mDecorInsets
