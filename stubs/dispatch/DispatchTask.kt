// Stand-in for the task CameraX's DefaultSurfaceProcessor runs when handed an output surface: the
// renderer takes the output on. The kind is that of the merged class the code builds it as.
package dispatch

import processing.SurfaceOutput
import processing.SurfaceRenderer

class DispatchTask(@Suppress("UNUSED_PARAMETER") kind: Int, private val renderer: SurfaceRenderer, private val output: SurfaceOutput) : Runnable {
    override fun run() {
        renderer.outputs.add(output)
    }
}
