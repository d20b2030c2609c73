/*
 * Creates one shared fixed-size ThreadPoolExecutor and a SerialExecutor. poolSize is declared
 * before instance in the companion, so it is already set when init reads it.
 */
package app.download

import android.util.Log

import app.executor.SerialExecutor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DownloadManager {

    val threadPool: ThreadPoolExecutor

    init {
        if (poolSize <= 0) poolSize = 2

        Log.e("DownloadManager: ", "THREAD POOL SIZE: $poolSize")
        // Core and max sizes are equal, so the pool never grows, and the unbounded queue holds any
        // extra tasks.
        threadPool = ThreadPoolExecutor(poolSize, poolSize, 50, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue())
    }

    companion object {
        // Two processors are left free; falls back to two threads when none would remain.
        var poolSize = Runtime.getRuntime().availableProcessors() - 2
        val instance = DownloadManager()
        val serialExecutor = SerialExecutor(1)
    }
}
