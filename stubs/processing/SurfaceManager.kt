// Stand-in for CameraX's default surface processor as its release step reaches it: release is
// requested, and the processor checks whether it can close now; closing is the renderer's part.
package processing

abstract class SurfaceManager {
    var closeRequested = false

    abstract fun checkClose()
}
