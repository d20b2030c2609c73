// Stand-in for CameraX's ImageCaptureException: a failed capture or saving of a picture.
package E

class ImageCaptureException(message: String?, cause: Throwable?) : Exception(message, cause)
