// Stand-in for CameraX camera2's Camera2CameraImpl and CaptureSession states as the code reads them:
// the camera's state, its attached configs, its session mode and id; the capture session's state
// and the tracker told that its closer has closed.
package camera

import androidx.camera.core.impl.o0_2
import cameraerror.StateError

enum class InternalState { OPENED, CONFIGURED }

enum class SessionState { OPENING, CLOSED, RELEASING }

class SessionTracker {
    @JvmField var closed = false

    fun markClosed() {
        closed = true
    }
}

class CameraController(@JvmField var state: InternalState, cameraId: String, mode: Int) {
    class UseCaseTracker {
        @JvmField val configs = ArrayList<o0_2>()

        fun getAttachedConfigs(): Collection<o0_2> = configs
    }

    class Configuration(@JvmField val mode: Int)

    class CameraInfo(@JvmField val cameraId: String)

    @JvmField val useCaseTracker = UseCaseTracker()
    @JvmField val configuration = Configuration(mode)
    @JvmField val cameraInfo = CameraInfo(cameraId)
    @JvmField val log = ArrayList<String>()
    @JvmField var error: StateError? = null

    fun debugLog(message: String, error: Throwable?) {
        log.add(message)
    }

    fun transitionState(state: InternalState, error: StateError?, notify: Boolean) {
        this.state = state
        this.error = error
    }

    fun updateState(state: InternalState) {
        this.state = state
    }
}
