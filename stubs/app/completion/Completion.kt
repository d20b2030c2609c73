// concurrent-futures' CallbackToFutureAdapter Completer and Resolver (served) under the names the
// code gives them.
package app.completion

typealias CompletionValue = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>

typealias FutureResolver = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>
