// Stand-in for CameraX's DefaultSurfaceProcessor (no GL): its executor and handler, its renderer,
// the output surfaces it was handed, its listeners and the count of input surface requests, and
// executeSafely(), which runs a task on its executor, or the failure task instead once released or
// when the executor refuses it. Frames are not drawn here.
package processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import app.surface.SurfaceListener
import app.surface.SurfaceTextureHolder
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

class SurfaceRenderer(val executor: Executor, val handler: Handler, val textureHolder: SurfaceTextureHolder) :
    SurfaceTexture.OnFrameAvailableListener {
    val isReleased = AtomicBoolean(false)
    val outputs: MutableSet<SurfaceOutput> = LinkedHashSet()
    val outputSurfaces: MutableMap<SurfaceOutput, Surface> = LinkedHashMap()
    val listeners: MutableCollection<SurfaceListener> = ArrayList()
    var requestCount = 0

    fun executeSafely(task: Runnable, onFailure: Runnable) {
        try {
            executor.execute { if (isReleased.get()) onFailure.run() else task.run() }
        } catch (e: RejectedExecutionException) {
            onFailure.run()
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {}
}
