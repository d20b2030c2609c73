// Stand-in for CameraX's ProcessingRequest with its RequestWithCallback: the output options (null
// for a picture in memory) and the output, which may be aborted, has a capture-completion future,
// is marked complete once, and hands its outcome to the take-picture request (captureSink).
package app.processing

import java.util.concurrent.CompletableFuture

class CaptureSession(val outputOptions: Any?, val output: Output) {
    class Output(val captureSink: CaptureSink) {
        var aborted = false
        val completion = Completion()
        var complete = false
            private set

        fun markComplete() {
            check(!complete) { "The callback can only complete once." }
            complete = true
        }
    }

    class Completion {
        val future = CompletableFuture<Any?>()
    }
}
