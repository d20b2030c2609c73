// Stand-in for CameraX's capture pipeline callback: told of a captured image or of the error.
package app.capture

import E.c0_2
import app.work.util.CameraException

interface ImageCaptureCallback {
    fun onImageCaptured(image: c0_2)

    fun onCaptureError(exception: CameraException)
}
