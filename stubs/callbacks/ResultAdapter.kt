// Stand-in for Flutter's platform-views resize callback: replies to the "resize" call with the
// view's new buffer size.
package callbacks

import app.channel.MethodResultWrapper

class ResultAdapter(private val result: MethodResultWrapper, private val kind: Int) {
    fun run(width: Double, height: Double) = result.success(hashMapOf("width" to width, "height" to height))
}
