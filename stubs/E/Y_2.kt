// Stand-in for CameraX's ImageCaptureException: a failed capture or saving of a picture.
package E

class Y_2(message: String?, cause: Throwable?) : Exception(message, cause)
