// Stand-in for androidx.core's soft-keyboard controller before Android 11, made for a view.
package B

import android.view.View

class a_2(view: View, kind: Int)
