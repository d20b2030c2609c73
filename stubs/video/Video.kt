// Stand-in for media3's video renderer as its frame callbacks reach it (MediaCodecVideoRenderer: the
// surface it renders to, its event dispatcher, whether the first frame was rendered, its
// dropped-buffer counts), the event dispatcher (the handler events are posted on and the listener
// told), and the frame callbacks themselves.
package video

import android.os.Handler

interface FrameListener {
    fun onFirstFrameRendered()

    fun onFrameDropped()
}

class VideoEventDispatcher(val handler: Handler?, val listener: Listener) {
    fun interface Listener {
        fun onRenderedFirstFrame(output: Any?, renderTimeMs: Long)
    }
}

class VideoRenderer(val displaySurface: Any?, val eventDispatcher: VideoEventDispatcher) {
    var renderedFirstFrame = false
    var droppedInputBuffers = 0
        private set
    var droppedBuffers = 0
        private set

    fun updateDroppedBufferCounters(droppedInputBufferCount: Int, droppedDecoderBufferCount: Int) {
        droppedInputBuffers += droppedInputBufferCount
        droppedBuffers += droppedInputBufferCount + droppedDecoderBufferCount
    }
}
