// Kotlin's one-argument function type under the names the code gives it.
package app.handlers

typealias RequestHandler = (Any?) -> Any?

typealias ResultCallbackFn = (Any?) -> Any?
