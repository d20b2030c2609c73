// Stand-in for DataTransport's logging helper: writes to the Android log under the given tag.
package app.logging

import android.util.Log

object LogUtils {
    fun tagFor(tag: String): String = tag

    fun error(e: Throwable, tag: String, message: String) {
        Log.e(tagFor(tag), message, e)
    }

    fun debug(tag: String, format: String, arg: Any?) {
        val t = tagFor(tag)
        if (Log.isLoggable(t, Log.DEBUG)) Log.d(t, String.format(format, arg))
    }
}
