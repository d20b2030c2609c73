package logging

import android.util.Log

/** The album screen's log. */
object Logger {
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}
