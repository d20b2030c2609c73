// WorkManager's SettableFuture of a worker's result (served) under the name the code gives it.
package o3

typealias ResultFuture = androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>
