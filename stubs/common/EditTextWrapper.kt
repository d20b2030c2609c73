// Stand-in for a holder of an EditText (its library is unclear).
package common

import android.widget.EditText

class EditTextWrapper(@JvmField val editText: EditText)
