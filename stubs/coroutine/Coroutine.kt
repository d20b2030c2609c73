// kotlinx.coroutines (served) under the names the code gives it: a Job (CancellableTask), the
// launch of a block in a scope (TaskLauncher; mask bit 1 means the default context) and the
// default dispatcher (DispatcherProvider).
package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias CancellableTask = Job

object TaskLauncher {
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}

object DispatcherProvider {
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Default
}
