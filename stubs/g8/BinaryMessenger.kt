// Stand-in for Flutter's BinaryMessenger: carries a message on a named channel to the Dart side
// and its reply back. The Flutter engine can't be had here: whoever hosts the program hands in the
// messenger, and messages travel as they are, without a codec.
package g8

fun interface BinaryMessenger {
    fun send(channel: String, message: Any?, reply: ((Any?) -> Unit)?)

    /**
     * Registers the handler that receives the messages sent on [channel] (null removes it); the
     * handler answers through the reply it is handed. A messenger that only sends receives nothing.
     */
    fun setMessageHandler(channel: String, handler: ((message: Any?, reply: (Any?) -> Unit) -> Unit)?): Unit =
        throw UnsupportedOperationException("this messenger receives no messages")
}
