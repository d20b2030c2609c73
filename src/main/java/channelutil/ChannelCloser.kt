package channelutil

import okhttp3.Call

/** Closes the API request in flight: cancelled, it gets no reply. */
object ChannelCloser {
    fun close(holder: Call) = holder.cancel()
}
