// Stand-in for Flutter's BasicMessageChannel.MessageHandler: handles one message and replies.
package messaging

import common.ChannelBridge

interface MessageHandler {
    fun onMessage(message: Any?, reply: ChannelBridge)
}
