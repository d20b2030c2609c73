// Stand-in for CameraX's SurfaceEdge.SettableSurface: the completer of its surface's future.
package app.processing

import androidx.concurrent.futures.CallbackToFutureAdapter

class SurfaceOutputFuture {
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
