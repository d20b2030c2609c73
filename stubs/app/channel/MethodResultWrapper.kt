// Stand-in for Flutter's MethodChannel.Result (io.flutter.plugin.common): the reply to one call, a
// success, an error, or that the method is not implemented.
package app.channel

interface MethodResultWrapper {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}
