// Guava's ListenableFuture and FutureCallback (served) under the names the code gives them: a
// pending future, a chained one, and the callback told of a future's outcome.
package futures

typealias PendingFuture = com.google.common.util.concurrent.ListenableFuture<*>

typealias ChainedFuture = com.google.common.util.concurrent.ListenableFuture<*>

typealias ResultCallback<T> = com.google.common.util.concurrent.FutureCallback<T>
