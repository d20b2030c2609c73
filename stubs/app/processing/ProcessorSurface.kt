// Stand-in for CameraX's SurfaceOutputImpl: the completer of its close future.
package app.processing

import androidx.concurrent.futures.CallbackToFutureAdapter

class ProcessorSurface {
    var closeCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
}
