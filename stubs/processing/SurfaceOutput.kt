// Stand-in for CameraX's SurfaceOutput: an output surface that a surface processor is handed; its
// user closes it when done with it.
package processing

interface SurfaceOutput {
    fun close()
}
