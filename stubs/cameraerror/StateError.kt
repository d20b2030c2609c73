// Stand-in for CameraX's CameraState.StateError: an error code and its cause.
package cameraerror

class StateError(@JvmField val code: Int, @JvmField val cause: Throwable?)
