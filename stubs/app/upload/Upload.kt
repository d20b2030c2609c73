// Stand-in for DataTransport's work initializer (its event store and the scheduler that plans an
// upload for a transport) and a holder of the event store.
package app.upload

import app.runtime.SendContext

class ReportSender(val eventStore: Any, val scheduler: Scheduler) {
    fun interface Scheduler {
        fun schedule(context: SendContext, attempt: Int, force: Boolean)
    }
}

class StoreWrapper(val store: Any)
