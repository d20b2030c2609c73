// Stand-in for Flutter's MethodCall (io.flutter.plugin.common): a method name and its arguments,
// as the Dart side sends them on a method channel.
package app.channel

class ChannelMethodCall(@JvmField val method: String?, @JvmField val arguments: Any?) {

    /**
     * The argument under [key] when the arguments are a map, null when there are none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? =
        when (arguments) {
            null -> null
            is Map<*, *> -> arguments[key] as T?
            else -> throw ClassCastException("arguments are not a map: $arguments")
        }
}
