package app.curl

import android.content.DialogInterface

/**
 * A dialog's Cancel button: closes the given dialog, or the one clicked when none is given. The
 * connection dialog passes itself with kind 3.
 */
class CancelClickListener(private val dialog: DialogInterface? = null, private val kind: Int = 0) : DialogInterface.OnClickListener {
    override fun onClick(clicked: DialogInterface, which: Int) {
        (dialog ?: clicked).dismiss()
    }
}
