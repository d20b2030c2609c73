/*
 * String joins for the album's file keys and the paths under the app's data directory.
 */
package app.crash

object ConcatUtils {
    /** An image's file key, its code followed by its extension ("abc" and ".jpg" give "abc.jpg"). */
    fun keyOf(code: String?, extension: String?): String = "$code$extension"

    fun joinPath(directory: String, separator: String, name: String): String = directory + separator + name
}
