// Stand-in for a CameraX capture callback that a repeating request reports to.
package B

import android.hardware.camera2.CameraCaptureSession

open class i_2 : CameraCaptureSession.CaptureCallback()
