// Stand-in for Flutter's MethodChannel.Result (io.flutter.plugin.common): the reply to one call.
package app.channel

interface MethodResultWrapper {
    fun success(result: Any?)
}
