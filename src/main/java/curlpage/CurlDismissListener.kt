package curlpage

import android.content.DialogInterface
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

/**
 * A button of the low-storage dialog. Mode 0 (the album is already open) closes the dialog and
 * leaves the album open; modes 1 and 2 (it could not be opened) also close the screen.
 */
class CurlDismissListener(private val activity: CurlActivity, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (mode != 0) activity.finish()
    }
}
