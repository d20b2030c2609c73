// Stand-in for the callback of Room's multi-instance invalidation: told which tables another
// instance changed.
package invalidation

interface InvalidationCallback {
    fun onInvalidated(tables: Array<String>)
}
