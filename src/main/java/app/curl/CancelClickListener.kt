package app.curl

import android.content.DialogInterface

/**
 * The Cancel button of the album screen's dialogs: closes the dialog it was made with, or else the
 * one it is pressed in.
 */
class CancelClickListener(private val dialog: DialogInterface?, kind: Int) : DialogInterface.OnClickListener {
    constructor() : this(null, 0)

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        (dialog ?: dialogInterface).dismiss()
    }
}
