// AndroidX concurrent-futures' CallbackToFutureAdapter.Completer (served) under the name the code
// gives it.
package completer

typealias FutureCompleter = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
