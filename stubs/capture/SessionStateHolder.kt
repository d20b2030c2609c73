// Stand-in for CameraX camera2's CaptureSession as the code reads it: its lock, the holder of its
// closer's tracker, its state; failSession() ends it.
package capture

import camera.SessionState

class SessionStateHolder(@JvmField var state: SessionState, @JvmField val closerHolder: Any?) {
    @JvmField val lock = Any()

    fun failSession() {
        state = SessionState.CLOSED
    }
}
