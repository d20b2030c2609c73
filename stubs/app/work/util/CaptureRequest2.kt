// Stand-in for a CameraX image reader (an ImageReaderProxy) of a capture request.
package app.work.util

import androidx.camera.core.impl.V_2

open class CaptureRequest2 : V_2
