// Stand-in for CameraX's merged lambda class that a surface step hands on as its callback: kind 2
// answers an output surface's close request by closing it and forgetting it in the processor.
package app.processing

import processing.SurfaceOutput
import processing.SurfaceRenderer

class SurfaceCallback(private val kind: Int, private val processor: Any?, private val output: Any?) {
    fun accept(value: Any?) {
        if (kind == 2) {
            (output as SurfaceOutput).close()
            (processor as SurfaceRenderer).outputSurfaces.remove(output)
        }
    }
}
