// Stand-in for Crashlytics' report queue as its flush step reaches it: the transport, whose
// context (factory) gives the same context at another priority.
package app.retry

import app.transport.Priority

class RetryTask(val transport: Transport) {
    class Transport(val factory: Context)

    data class Context(val backendName: String, val priority: Priority) {
        fun withPriority(priority: Priority) = copy(priority = priority)
    }
}
