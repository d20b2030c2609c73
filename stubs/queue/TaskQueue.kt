// Stand-in for a queue of tasks drained in order (its library is unclear): the pending entries and
// the task now active, if any.
package queue

import entries.QueuedTask

class TaskQueue {
    val pending = ArrayList<QueuedTask>()
    var active: Any? = null
}
