// Stand-in for Flutter's MethodChannel: a named channel on a messenger (g8.BinaryMessenger) and the handler
// its incoming calls go to. The engine can't be had here; whoever hosts the program reads the
// handler to hand it the calls.
package messaging

import g8.BinaryMessenger

class CallChannel(
    @JvmField val messenger: BinaryMessenger,
    @JvmField val name: String,
    @JvmField val codec: StandardCodec,
    @JvmField val taskQueue: Any?,
) {
    @JvmField
    var handler: Any? = null

    fun setHandler(handler: Any?) {
        this.handler = handler
    }
}
