package curlpage

import android.view.View

/** Takes a tap on the page-curl view and does nothing with it. */
class CurlNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
