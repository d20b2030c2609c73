// Guava's FutureCallback (served) under the name the code gives it: the callback told of a
// future's outcome.
package futures

typealias ResultCallback<T> = com.google.common.util.concurrent.FutureCallback<T>
