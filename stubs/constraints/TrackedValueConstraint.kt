// Stand-in for WorkManager's metered network constraint controller.
package constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * Requires metering at any API level; WorkManager checks only connectivity below 26.
 */
class TrackedValueConstraint(tracker: ConstraintTracker<*>) : ConstraintCheck(tracker) {
    override fun appliesTo(workItem: WorkSpec): Boolean =
        workItem.constraints.requiredNetworkType == NetworkType.METERED

    override fun isConstrained(state: Any?): Boolean {
        val network = state as NetworkState
        return !network.isConnected || !network.isMetered
    }
}
