// Stand-in for DataTransport's SynchronizationGuard.CriticalSection: work run under the store's
// guard.
package app.guard

interface ErrorListener {
    fun runStorageTask(): Any?
}
