package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences: the store the Flutter side keeps ("FlutterSharedPreferences", its keys
 * prefixed "flutter."), which the album screen also writes its own keys to.
 */
object PrefsHelper {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

    fun putString(context: Context, key: String, value: String?) = getPreferences(context).edit().putString(key, value).apply()

    fun getString(context: Context, key: String): String? = getPreferences(context).getString(key, null)
}
