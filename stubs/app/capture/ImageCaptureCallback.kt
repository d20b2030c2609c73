// Stand-in for CameraX's capture pipeline callback: told of a captured image or of the error.
package app.capture

import E.c0_2
import E.Y_2

interface ImageCaptureCallback {
    fun onImageCaptured(image: c0_2)

    fun onCaptureError(exception: Y_2)
}
