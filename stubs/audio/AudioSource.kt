// Stand-in for CameraX video's audio pieces: the audio source with its state, callback and interruption, the
// audio stream of a recorder with its AudioRecord and recording callback, and SwitchTask, the
// merged lambdas that kinds 9 (hand an observer a value) and 17 (complete a completer with a
// future's outcome) stand for.
package audio

import android.media.AudioManager
import android.media.AudioRecord
import androidx.camera.core.impl.d0_2
import app.futures.FutureUtils
import common.Holder
import androidx.concurrent.futures.CallbackToFutureAdapter
import executors.CallbackExecutor
import com.google.common.util.concurrent.ListenableFuture
import stream.AudioStreamCallback
import java.util.concurrent.atomic.AtomicBoolean

enum class AudioSourceState { CONFIGURED, STARTED, RELEASED }

/**
 * The audio source: its state, its callback, and whether the audio was interrupted. What stopping
 * and an interruption do to the recording (onStopped, handleInterrupt) is the audio device's part;
 * a source that records overrides them.
 */
open class AudioSource(state: AudioSourceState) {
    var state = state
        private set
    var callbackExecutor: CallbackExecutor? = null
    var callback: Holder? = null
    var interrupted = false

    fun changeState(newState: AudioSourceState) {
        state = newState
    }

    open fun onStopped() {}

    open fun handleInterrupt() {}
}

class AudioRecorder(val stream: AudioStream)

class AudioStream(val audioRecord: AudioRecord?) {
    val started = AtomicBoolean()
    private val released = AtomicBoolean()
    var callback: AudioStreamCallback? = null
    var callbackExecutor: CallbackExecutor? = null
    var recordingCallback: RecordingCallback? = null

    fun checkNotReleased() = check(!released.get()) { "AudioStream has been released." }
}

class RecordingCallback(private val stream: AudioStream) : AudioManager.AudioRecordingCallback()

class SwitchTask(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        if (kind == 9) {
            (a as d0_2).a(b)
            return
        }
        FutureUtils.propagate(false, a as ListenableFuture<*>, b as CallbackToFutureAdapter.Completer<Any?>, Runnable::run)
    }
}
