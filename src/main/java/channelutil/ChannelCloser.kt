package channelutil

import channel.ChannelHolder

/** Closes the API request in flight: cancelled, it gets no reply. */
object ChannelCloser {
    fun close(holder: ChannelHolder) = holder.cancel()
}
