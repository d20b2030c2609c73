// Stand-in for Play-services measurement's event logger: c() builds an event, r() keeps what it is
// handed under its key, n() is its clock.
package x4

import android.os.Bundle

class J1_2 {
    private val clock = l4.b_2()

    val logged = mutableListOf<Pair<String?, Event>>()

    data class Event(val name: String?, val params: Bundle?, val origin: String, val timeMillis: Long, val fromUser: Boolean)

    class Builder {
        fun w(name: String?, params: Bundle?, origin: String, timeMillis: Long, fromUser: Boolean) =
            Event(name, params, origin, timeMillis, fromUser)
    }

    fun c() = Builder()

    fun n(): Any = clock

    fun r(key: String?, event: Event) {
        logged.add(key to event)
    }
}
