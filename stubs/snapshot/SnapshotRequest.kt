// AndroidX concurrent-futures' CallbackToFutureAdapter.Completer (served) under the name the code
// gives it: the completer of a snapshot's future.
package snapshot

typealias SnapshotRequest = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<*>
