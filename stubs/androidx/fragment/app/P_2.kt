// Stand-in for androidx.fragment's FragmentManager internals under their short names (not in
// fragment 1.1.0): the queue of fragments that launched a request for a result (E, newest last),
// and the store that finds an added fragment by its "who" id (c.v).
package androidx.fragment.app

import java.util.ArrayDeque

open class P_2 {
    @JvmField
    val E = ArrayDeque<L_2>()

    @JvmField
    val c = FragmentStore()

    class FragmentStore {
        @JvmField
        val byWho = HashMap<String, Fragment>()

        fun v(who: String): Fragment? = byWho[who]
    }
}

open class Q_2 : P_2()

/** A launched request: the "who" of the fragment that made it (a) and its request code (b). */
class L_2(@JvmField val a: String, @JvmField val b: Int)
