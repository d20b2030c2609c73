// Stand-in for media3's media-source list pieces: a child source's holder (U_2: its uid b, its
// first window index d, its active period ids c), the posted load and format events (S_2, Q_2)
// and a static int (Z_2.k) that d0_2.l reads and leaves unused.
package n1

import A1.g_2
import D1.B_2
import D1.t_2
import android.util.Pair
import io.flutter.plugins.camerax.d0_2

class U_2(@JvmField val b: Any?, @JvmField val d: Int) {
    @JvmField
    val c: MutableList<B_2> = ArrayList()
}

object Z_2 {
    @JvmField
    var k = 0
}

/** Hands a load event (kind 0: f, 1: x, 2: A) to the owner's listener. */
class S_2(
    private val forwarder: d0_2, private val event: Pair<*, *>, private val loadInfo: t_2?, private val loadData: g_2?, private val kind: Int,
) : Runnable {
    override fun run() {
        val listener = (forwarder.c as Y4.m_2).listener
        val windowIndex = event.first as Int
        val periodId = event.second as B_2?
        when (kind) {
            0 -> listener.f(windowIndex, periodId, loadInfo, loadData)
            1 -> listener.x(windowIndex, periodId, loadInfo, loadData)
            else -> listener.A(windowIndex, periodId, loadInfo, loadData)
        }
    }
}

/** Hands a media-data event (kind 0: h, 1: g) to the owner's listener. */
class Q_2(private val forwarder: d0_2, private val event: Pair<*, *>, private val loadData: g_2?, private val kind: Int) : Runnable {
    override fun run() {
        val listener = (forwarder.c as Y4.m_2).listener
        if (kind == 1) listener.g(event.first as Int, event.second as B_2?, loadData)
        else listener.h(event.first as Int, event.second as B_2?, loadData)
    }
}
