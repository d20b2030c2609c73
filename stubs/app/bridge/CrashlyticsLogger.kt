// Stand-in for Crashlytics' logger: writes to the Android log under the "FirebaseCrashlytics" tag.
package app.bridge

import android.util.Log

class CrashlyticsLogger(private val tag: String) {
    fun debug(message: String) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message)
    }

    fun warn(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    companion object {
        val instance = CrashlyticsLogger("FirebaseCrashlytics")
    }
}
