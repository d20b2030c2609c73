package app.log

import android.util.Log

/**
 * The app's log: each message goes to android.util.Log under its tag.
 */
object AppLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
