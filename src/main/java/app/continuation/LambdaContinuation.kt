package app.continuation

/**
 * The base of a suspend lambda's steps is the suspend function's: [SuspendContinuation].
 */
typealias LambdaContinuation = SuspendContinuation
