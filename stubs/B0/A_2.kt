// Stand-in for androidx.core's soft-keyboard controller of Android 11 and later, made for a view;
// c is the view it acts on.
package B0

import android.view.View

class A_2(view: View, kind: Int) {
    @JvmField
    var c: View? = null
}
