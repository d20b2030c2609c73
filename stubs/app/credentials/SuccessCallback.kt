// Kotlin's one-argument function type under the name the code gives it.
package app.credentials

typealias SuccessCallback = (Any?) -> Any?
