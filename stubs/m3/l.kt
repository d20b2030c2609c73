// Stand-in for ReLinker's ReLinkerInstance, of which only its log is used: writes the formatted
// message to the Android log.
package m3

import android.util.Log

class l {
    companion object {
        @JvmStatic
        fun E(format: String, vararg args: Any?) {
            Log.d("ReLinker", String.format(format, *args))
        }
    }
}
