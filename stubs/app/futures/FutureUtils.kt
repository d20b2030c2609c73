// Stand-in for CameraX's Futures.propagate: a future's outcome (value, failure or cancellation) is
// handed to a completer on the given executor; with propagateCancellation, cancelling the
// completer's future cancels the source future.
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object FutureUtils {
    fun propagate(propagateCancellation: Boolean, future: ListenableFuture<*>, completer: CallbackToFutureAdapter.Completer<Any?>, executor: Executor) {
        future.addListener({
            try {
                completer.set(future.get())
            } catch (e: ExecutionException) {
                completer.setException(e.cause ?: e)
            } catch (e: CancellationException) {
                completer.setCancelled()
            }
        }, executor)
        if (propagateCancellation) completer.addCancellationListener({ future.cancel(true) }, Executor { it.run() })
    }
}
