// Stand-in for Crashlytics' breadcrumb receiver: keeps each analytics event as a breadcrumb.
package h6

import android.os.Bundle

class c_2 : B5.b_2 {
    @JvmField
    val breadcrumbs = ArrayList<Pair<String, Bundle>>()

    override fun G(name: String, params: Bundle) {
        breadcrumbs += name to params
    }
}
