// Stand-in for media3's Loader pieces: the callback told how a load ended (Loader.Callback), the
// load itself (Loader.Loadable), what to do after an error (LoadErrorAction), and TaskLoader's
// RETRY and DONT_RETRY.
package loader

import java.io.IOException

interface LoadableTask

class RetryAction

object TaskLoader {
    @JvmField
    val RETRY = RetryAction()

    @JvmField
    val DONT_RETRY = RetryAction()
}

interface LoadTaskCallback<T : LoadableTask> {
    fun onLoadCompleted(loadable: T, elapsedRealtimeMs: Long, loadDurationMs: Long)

    fun onLoadCanceled(loadable: T, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)

    fun onLoadError(loadable: T, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): RetryAction
}
