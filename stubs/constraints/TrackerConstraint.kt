// Stand-in for WorkManager's constraint controllers, merged by type: 0 charging, 1 battery not low
// (the broadcast tracker), 2 network connected, 3 network unmetered, 4 storage not low.
package constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker

class TrackerConstraint(tracker: ConstraintTracker<*>, private val type: Int) : ConstraintCheck(tracker) {
    constructor(tracker: BroadcastReceiverConstraintTracker<*>) : this(tracker, 1)

    override fun appliesTo(workItem: WorkSpec): Boolean {
        val constraints = workItem.constraints
        return when (type) {
            0 -> constraints.requiresCharging()
            1 -> constraints.requiresBatteryNotLow()
            2 -> constraints.requiredNetworkType == NetworkType.CONNECTED
            // Only UNMETERED counts here, unlike WorkManager's unmetered controller, which from
            // API 30 also applies to TEMPORARILY_UNMETERED.
            3 -> constraints.requiredNetworkType == NetworkType.UNMETERED
            else -> constraints.requiresStorageNotLow()
        }
    }

    override fun isConstrained(state: Any?): Boolean {
        if (type != 2 && type != 3) return !(state as Boolean)
        val network = state as NetworkState
        if (!network.isConnected) return true
        return if (type == 2) Build.VERSION.SDK_INT >= 26 && !network.isValidated else network.isMetered
    }
}
