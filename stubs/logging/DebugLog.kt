// Stand-in for the install-referrer library's logger: verbose messages to Android's log.
package logging

import android.util.Log

object DebugLog {
    @JvmStatic
    fun verbose(message: String) {
        Log.v("InstallReferrerClient", message)
    }
}
