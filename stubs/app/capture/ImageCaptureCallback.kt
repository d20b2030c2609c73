// Stand-in for CameraX's capture pipeline callback: told of a captured image or of the error.
package app.capture

import E.ImageProxy
import E.ImageCaptureException

interface ImageCaptureCallback {
    fun onImageCaptured(image: ImageProxy)

    fun onCaptureError(exception: ImageCaptureException)
}
