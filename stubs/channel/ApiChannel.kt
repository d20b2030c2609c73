// Stand-in for Flutter's BasicMessageChannel: sends messages on one named channel of a messenger.
package channel

import codec.MessageEncoder
import g8.BinaryMessenger
import replies.ReplyAdapter

class ApiChannel(private val messenger: BinaryMessenger?, private val codec: MessageEncoder, private val taskQueue: Any?, private val name: String) {
    fun send(message: Any?, reply: ReplyAdapter) = messenger!!.send(name, message, reply::reply)
}
