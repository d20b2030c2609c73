// Stand-in for CameraX's video Recorder as its source-state steps reach it: its executor, the
// video source's state, the active recording, a pending stop, the audio encoder, the source timeout
// and the stream waiting for it. The encoders and streams are the device's part: resetting,
// finishing an encoder and releasing a stream hand nothing on here.
package app.jallavo

import java.util.concurrent.Executor
import java.util.concurrent.Future

class VideoSource(val executor: Executor) {
    var sourceState: SourceState? = null
    var activeRecording: Any? = null
    var stopPending = false
    var audioEncoder: AudioEncoder? = null
    var timeoutFuture: Future<*>? = null
    var pendingStream: Any? = null

    fun reset(restart: Boolean) {
        stopPending = false
    }

    fun finishEncoder(encoder: AudioEncoder, stopCode: Int, error: Throwable?) {
        if (audioEncoder === encoder) audioEncoder = null
    }

    companion object {
        @JvmStatic
        fun releaseStream(stream: Any?) {}
    }
}
