package app.log

import android.util.Log

/** The app's log: each message under its tag in Android's log. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}
