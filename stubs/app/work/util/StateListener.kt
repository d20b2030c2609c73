// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener: told of a surface's new
// transformation.
package app.work.util

import app.camera.Source

interface StateListener {
    fun rotateAll(status: Source)
}
