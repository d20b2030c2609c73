// Stand-in for CameraX's take-picture request as the capture pipeline hands it its outcome: the
// app's executor, and the app's callback, either in memory (it gets the image) or on disk (with
// the file the image is saved to).
package app.processing

import E.ImageProxy
import java.util.concurrent.Executor

class CaptureSink(val executor: Executor, val inMemoryCallback: InMemoryCallback?, val callbackHolder: CallbackHolder?) {
    interface InMemoryCallback {
        fun onCaptureSuccess(image: ImageProxy)
    }

    class CallbackHolder(val callback: Any?, val file: Any?)
}
