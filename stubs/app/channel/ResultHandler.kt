// Stand-in for Flutter's MethodChannel.MethodCallHandler (io.flutter.plugin.common): answers the
// calls that arrive on a method channel.
package app.channel

interface ResultHandler {
    fun onMethodCall(call: ChannelMethodCall, result: MethodResultWrapper)
}
