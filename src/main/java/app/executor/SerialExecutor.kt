package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Runs the tasks handed to it one after another, in the order they came, on the main thread,
 * where the album screen's download callbacks may touch its views. Each turn of the main loop runs
 * at most [batch] of them, so a burst of finished downloads does not hold up drawing.
 */
class SerialExecutor(private val batch: Int) : Executor {

    private val handler = Handler(Looper.getMainLooper())
    private val tasks = ArrayDeque<Runnable>()
    private var posted = false

    override fun execute(command: Runnable) {
        synchronized(tasks) {
            tasks.addLast(command)
            if (!posted) {
                posted = handler.post(::runBatch)
            }
        }
    }

    private fun runBatch() {
        for (i in 0 until batch) {
            val task = synchronized(tasks) { tasks.removeFirstOrNull() } ?: break
            task.run()
        }
        synchronized(tasks) {
            posted = tasks.isNotEmpty() && handler.post(::runBatch)
        }
    }
}
