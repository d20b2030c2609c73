// Guava's ListenableFuture of a worker's result (served) under the name the code gives it.
package n5

typealias Payload = com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>
