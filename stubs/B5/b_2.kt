// Stand-in for Crashlytics' AnalyticsEventReceiver: takes an analytics event by name with its
// parameters.
package B5

import android.os.Bundle

interface b_2 {
    fun G(name: String, params: Bundle)
}
