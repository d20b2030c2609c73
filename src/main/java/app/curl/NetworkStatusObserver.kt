package app.curl

import android.view.View
import androidx.lifecycle.Observer
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import jvt.NetworkState
import androidx.core.util.Consumer
import com.google.android.material.snackbar.Snackbar

/**
 * One observer class serves two sources. caseId 0 needs a CurlActivity target and any other id
 * needs a Consumer, or the cast throws.
 */
class NetworkStatusObserver(private val target: Any, private val caseId: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (caseId) {
            0 -> {
                val state = o as NetworkState

                val activity = target as CurlActivity
                // Only a connected state acts. A disconnected update is ignored, and content
                // restarts after the bar is shown.
                if (state.isConnected) {
                    val rootView = activity.findViewById<View>(android.R.id.content)
                    Snackbar.make(
                        rootView,
                        "Back to online",
                        Snackbar.LENGTH_SHORT
                    ).show()
                    // Activity is online
                    activity.onStartContent()
                }

            }
            else -> {
                (target as Consumer<Any?>).accept(o)
            }
        }
    }
}
