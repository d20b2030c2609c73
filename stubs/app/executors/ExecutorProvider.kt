// Stand-in for CameraX's executors: the direct executor runs a task on the calling thread.
package app.executors

import java.util.concurrent.Executor

object ExecutorProvider {
    fun directExecutor(): Executor = Executor { it.run() }
}
