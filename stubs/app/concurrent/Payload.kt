// Guava's ListenableFuture (served) under the name the code gives it.
package app.concurrent

typealias Payload = com.google.common.util.concurrent.ListenableFuture<*>
