// Stand-in for CameraX camera2's capture-session callback wrapper and its API 23 helper, which hands
// a prepared surface to the session's state callback.
package capture

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface

class SessionCallbackWrapper(val callback: CameraCaptureSession.StateCallback)

object SessionCallbacks {
    fun onSurfacePrepared(callback: CameraCaptureSession.StateCallback, session: CameraCaptureSession?, surface: Surface?) =
        callback.onSurfacePrepared(session!!, surface!!)
}
