// Guava's ListenableFuture (served) under the names the code gives it: a pending future and a
// chained one.
package futures

typealias PendingFuture = com.google.common.util.concurrent.ListenableFuture<*>

typealias ChainedFuture = com.google.common.util.concurrent.ListenableFuture<*>
