// Stand-in for CameraX's SurfaceProcessor as it is handed its input surface request.
package app.work.util

interface ProcessorCallback {
    fun onSurfaceRequested(request: SurfaceSize)
}
