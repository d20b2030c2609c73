// Stand-in for CameraX's DefaultSurfaceProcessor (no GL): the output surfaces it was handed, and
// executeSafely(), which runs a task on its executor, or the failure task instead once released or
// when the executor refuses it.
package processing

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

class SurfaceRenderer(private val executor: Executor) {
    val isReleased = AtomicBoolean(false)
    val outputs: MutableSet<SurfaceOutput> = LinkedHashSet()

    fun executeSafely(task: Runnable, onFailure: Runnable) {
        try {
            executor.execute { if (isReleased.get()) onFailure.run() else task.run() }
        } catch (e: RejectedExecutionException) {
            onFailure.run()
        }
    }
}
