// Stand-in for Flutter's FlutterEngine: no Dart code runs here. Its Dart executor's binary
// messenger hands a message sent on a channel to the handler registered for that channel and the
// handler's reply back to the sender (null when no handler is registered).
package Y7

import g8.BinaryMessenger

class FlutterEngine {
    val dartExecutor = DartExecutor()

    class DartExecutor {
        val binaryMessenger: BinaryMessenger = Messenger()
    }

    private class Messenger : BinaryMessenger {
        private val handlers = HashMap<String, (Any?, (Any?) -> Unit) -> Unit>()

        override fun setMessageHandler(channel: String, handler: ((message: Any?, reply: (Any?) -> Unit) -> Unit)?) {
            if (handler == null) handlers.remove(channel) else handlers[channel] = handler
        }

        override fun send(channel: String, message: Any?, reply: ((Any?) -> Unit)?) {
            val handler = handlers[channel]
            if (handler == null) reply?.invoke(null) else handler(message) { reply?.invoke(it) }
        }
    }
}
