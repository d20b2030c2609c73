// Stand-in for Pigeon's Reply: the callback that a Flutter API call hands the Dart side's reply to
// (io.flutter.plugins.camerax.e0_2 is the camerax plugin's).
package g8

fun interface c_2 {
    fun r(reply: Any?)
}
