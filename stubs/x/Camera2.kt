// Stand-in for CameraX camera2 pieces: the capture-callback wrapper (h_2), which runs each capture
// event of a session on the executor given, and the camera (r_2: its released capture sessions
// j0, its state d, its reopen count h0 and its CameraDevice g0).
package x

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import java.util.concurrent.Executor

class h_2(private val executor: Executor, private val callback: CaptureCallback) : CaptureCallback() {
    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) =
        executor.execute { callback.onCaptureStarted(session, request, timestamp, frameNumber) }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) =
        executor.execute { callback.onCaptureCompleted(session, request, result) }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) =
        executor.execute { callback.onCaptureFailed(session, request, failure) }

    override fun onCaptureSequenceCompleted(session: CameraCaptureSession, sequenceId: Int, frameNumber: Long) =
        executor.execute { callback.onCaptureSequenceCompleted(session, sequenceId, frameNumber) }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) =
        executor.execute { callback.onCaptureSequenceAborted(session, sequenceId) }
}

class r_2 {
    enum class State { OPENED, CLOSING, REOPENING, RELEASING }

    @JvmField
    val j0: MutableSet<f6.v_2> = HashSet()

    @JvmField
    var d = State.OPENED

    @JvmField
    var h0 = 0

    @JvmField
    var g0: CameraDevice? = null

    /** Whether every released capture session has finished closing. */
    fun w(): Boolean = j0.isEmpty()
}
