// Stand-in for a reference count (its library is unclear): the count and the listener told when
// the last reference is released.
package refcount

class RefCounter(var count: Int, val listener: Listener) {
    interface Listener {
        fun onReleased()
    }
}
