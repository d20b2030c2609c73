// Stand-in for Crashlytics' receiver of its own ("clx") analytics events: keeps each one.
package m3

import android.os.Bundle

class q_2 : B5.b_2 {
    @JvmField
    val events = ArrayList<Pair<String, Bundle>>()

    override fun G(name: String, params: Bundle) {
        events += name to params
    }
}
