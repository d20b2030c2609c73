// Stand-in for an entry of a task queue (its library is unclear): the action it runs.
package entries

class QueuedTask(val action: Runnable)
