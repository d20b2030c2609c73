// Stand-in for Flutter's MethodChannel: a named channel on a binary messenger whose incoming
// method calls go to one handler. A call arrives as an app.channel.ChannelMethodCall (no codec);
// the handler's success hands back its value, an error a ChannelRegistrar.Error, and a
// RuntimeException that escapes the handler is answered as error "error"; notImplemented replies null.
package g8

import app.channel.ChannelMethodCall
import app.channel.MethodResultWrapper
import app.channel.ResultHandler

class ChannelRegistrar(private val messenger: BinaryMessenger, private val name: String) {

    /** An error reply: its code, message and details. */
    class Error(val code: String, message: String?, val details: Any?) : Exception(message)

    fun setHandler(handler: ResultHandler?) {
        if (handler == null) {
            messenger.setMessageHandler(name, null)
            return
        }
        messenger.setMessageHandler(name) { message, reply ->
            val result = object : MethodResultWrapper {
                override fun success(result: Any?) = reply(result)

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    reply(Error(errorCode, errorMessage, errorDetails))

                override fun notImplemented() = reply(null)
            }
            try {
                handler.onMethodCall(message as ChannelMethodCall, result)
            } catch (e: RuntimeException) {
                result.error("error", e.message, null)
            }
        }
    }
}
