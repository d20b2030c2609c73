// Stand-in for appcompat's auto night-mode manager: told when the time or power state changes.
package watchers

fun interface ChangeWatcher {
    fun onChange()
}
