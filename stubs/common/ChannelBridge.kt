// Stand-in for Flutter's channel pieces that the code merges under one name: a channel holding
// its handler, the handler it is built around, and a message reply, which hands the reply to the
// callback it is given.
package common

class ChannelBridge(@JvmField var handler: Any?, private val onReply: ((Any?) -> Unit)? = null) {
    fun reply(reply: Any?) {
        onReply?.invoke(reply)
    }
}
