// Stand-in for CameraX's SurfaceEdge: keeps the rotation (and target rotation, -1 for unchanged)
// last set on its output.
package app.processing

class PreviewRotator {
    var rotationDegrees = 0
        private set
    var targetRotation = -1
        private set

    fun setRotation(rotationDegrees: Int, targetRotation: Int) {
        this.rotationDegrees = rotationDegrees
        if (targetRotation != -1) this.targetRotation = targetRotation
    }
}
