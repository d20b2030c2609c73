// Stand-in for CameraX video's encoder internals: the encoder around its MediaCodec with its
// internal state, its surface input, the error report and callback, the observers of its
// buffer-input state, and the callback task that an encoder posts (CallbackTask, kind 1).
package encoder

import android.media.MediaCodec
import androidx.camera.core.impl.d0_2
import java.util.concurrent.Executor

enum class EncoderState { CONFIGURED, STARTED, PAUSED, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

class SurfaceInput

class EncoderCore(val mediaCodec: MediaCodec, val input: Any?, val tag: String, val skipFlush: Boolean) {
    private var current = EncoderState.CONFIGURED
    val state: EncoderState
        get() = current
    var flushed = false

    fun setState(state: EncoderState) {
        current = state
    }

    fun start() {
        current = EncoderState.STARTED
    }

    fun pause() {
        current = EncoderState.PAUSED
    }

    fun reset() {
        mediaCodec.reset()
    }

    fun release() {
        mediaCodec.release()
        current = EncoderState.RELEASED
    }
}

class EncoderHandle(val encoder: EncoderCore)

class EncodeError(message: String?, cause: Throwable?) : Exception(message, cause)

fun interface EncoderCallback {
    fun onError(error: EncodeError)
}

class CallbackTask(private val callback: EncoderCallback?, private val kind: Int) : Runnable {
    override fun run() {}
}

class ObserverRegistry(var currentValue: Any?) {
    val observers: MutableMap<d0_2, Executor> = HashMap()
}
