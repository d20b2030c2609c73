// Stand-in for Flutter's MethodChannel.Result (io.flutter.plugin.common): the reply to one call, a
// success or an error.
package app.channel

interface MethodResultWrapper {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
}
