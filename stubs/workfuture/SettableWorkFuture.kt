// WorkManager's SettableFuture (served) under the name the code gives it.
package workfuture

typealias SettableWorkFuture = androidx.work.impl.utils.futures.SettableFuture<*>
