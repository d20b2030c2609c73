// CameraX's ImageCaptureException (the E.Y_2 stand-in) under the name the code gives it.
package app.work.util

typealias CameraException = E.Y_2
