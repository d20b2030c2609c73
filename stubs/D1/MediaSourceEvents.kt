// Stand-in for media3's media-source events: the listener (J_2) whose calls a forwarding listener
// passes on, the period id (B_2: a period uid and a window sequence number), the load details
// (t_2) and the posted load-error event (F_2).
package D1

import A1.g_2
import android.util.Pair
import io.flutter.plugins.camerax.d0_2
import java.io.IOException

interface J_2 {
    fun A(windowIndex: Int, periodId: B_2?, loadInfo: t_2?, loadData: g_2?)
    fun B(windowIndex: Int, periodId: B_2?, loadInfo: t_2?, loadData: g_2?, error: IOException?, wasCanceled: Boolean)
    fun f(windowIndex: Int, periodId: B_2?, loadInfo: t_2?, loadData: g_2?)
    fun g(windowIndex: Int, periodId: B_2?, loadData: g_2?)
    fun h(windowIndex: Int, periodId: B_2?, loadData: g_2?)
    fun x(windowIndex: Int, periodId: B_2?, loadInfo: t_2?, loadData: g_2?)
}

class B_2(@JvmField val a: Any?, @JvmField val d: Long) {
    /** The same id under another period uid. */
    fun a(periodUid: Any?): B_2 = if (periodUid == a) this else B_2(periodUid, d)
}

class t_2

/** Hands a load error, under the mapped window index and period id, to the owner's listener. */
class F_2(
    private val forwarder: d0_2, private val event: Pair<*, *>, private val loadInfo: t_2?, private val loadData: g_2?,
    private val error: IOException?, private val wasCanceled: Boolean, private val kind: Int,
) : Runnable {
    override fun run() = (forwarder.c as Y4.m_2).listener.B(event.first as Int, event.second as B_2?, loadInfo, loadData, error, wasCanceled)
}
