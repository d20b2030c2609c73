// Stand-in for Flutter's BasicMessageChannel.Reply under the short name c_2: r() is handed the Dart
// side's reply to a message.
package g8

fun interface c_2 {
    fun r(reply: Any?)
}
