// Stand-in for CameraX's SurfaceRequest: the resolution asked for, and the surface provided for it
// with the executor and listener told of its end.
package app.work.util

import android.util.Size
import android.view.Surface
import app.surface.SurfaceFrameListener
import java.util.concurrent.Executor

class SurfaceSize(val resolution: Size) {
    var surface: Surface? = null
        private set
    var listener: SurfaceFrameListener? = null
        private set

    fun provideSurface(surface: Surface, executor: Executor, listener: SurfaceFrameListener) {
        this.surface = surface
        this.listener = listener
    }
}
