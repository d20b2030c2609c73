// Stand-in for the Flutter plugins' Pigeon result under the short name t_2: success, or an error,
// which the code reports as e(..) in the camerax plugin and b(..) in the firebase_auth plugin.
package io.flutter.plugins.camerax

interface t_2 {
    fun success(result: Any?)

    fun e(error: Throwable)

    fun b(error: Throwable) = e(error)
}
