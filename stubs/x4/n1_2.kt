// Stand-in for Play-services measurement's service client: a is its host, d the connected remote
// service (none can be had here, so it stays null until one is handed in), H queues a task.
package x4

import android.os.Bundle

class n1_2(@JvmField val a: Any?) {
    @JvmField
    var d: Remote? = null

    val queued = mutableListOf<Runnable>()

    interface Remote {
        fun j0(info: Q1_2?, extras: Bundle?, callback: f1_2)

        fun b1(info: Q1_2?, request: C1_2?, callback: g1_2)

        fun A1(appId: String?, event: t_2?): ByteArray?
    }

    fun q() {}

    fun r() {}

    fun E(withExtras: Boolean) = Q1_2()

    fun G() {}

    fun H(task: Runnable) {
        queued.add(task)
    }
}
