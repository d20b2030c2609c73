// Stand-in for Flutter's platform-views channel handler under its short name o_2: creates (d,
// giving the texture id), moves (g), resizes (k, telling the callback the new size), unfocuses
// (c), touches (h), turns (l) and disposes of (e) a platform view of its controller (a). The
// engine's side is handed in.
package io.flutter.plugin.platform

import callbacks.ResultAdapter
import systemchannels.ViewCreationRequest
import systemchannels.ViewResizeRequest
import systemchannels.ViewTouch

abstract class o_2(@JvmField val a: Any) {
    abstract fun d(request: ViewCreationRequest): Long

    abstract fun g(viewId: Int, top: Double, left: Double)

    abstract fun k(request: ViewResizeRequest, onResized: ResultAdapter)

    abstract fun c(viewId: Int)

    abstract fun h(touch: ViewTouch)

    abstract fun l(viewId: Int, direction: Int)

    abstract fun e(viewId: Int)
}
