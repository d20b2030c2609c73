// kotlinx.coroutines' main-thread dispatcher (served) under the name the code gives it.
package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object DispatcherHolder {
    val dispatcher: MainCoroutineDispatcher get() = Dispatchers.Main
}
