// AndroidX concurrent-futures' CallbackToFutureAdapter.Completer (served) under the name the code
// gives it.
package concurrent

typealias Completer<T> = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<T>
