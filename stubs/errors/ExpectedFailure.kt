// Stand-in for CameraX's CameraControl.OperationCanceledException: an operation cancelled as
// expected, which callers report as no result rather than an error.
package errors

class ExpectedFailure(message: String?) : Exception(message)
