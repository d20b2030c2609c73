// Stand-in for androidx.fragment's special-effects pieces under short names: the effect info f_2,
// whose c.a is the controller (d0_2) that waits for its effects and completes each one.
package androidx.fragment.app

class f_2(val c: Operation) {
    class Operation(val a: Any?)
}

class d0_2(private val pending: MutableSet<f_2>) {
    fun c(effect: f_2) {
        pending.remove(effect)
    }
}
