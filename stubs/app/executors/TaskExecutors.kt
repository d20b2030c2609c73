// Stand-in for CameraX's executors: mainThread() runs each task on the main thread.
package app.executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object TaskExecutors {
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    @JvmStatic
    fun mainThread(): Executor = mainThread
}
