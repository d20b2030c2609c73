// Stand-in for WorkManager's not-roaming network constraint controller.
package constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * Requires not roaming at any API level; WorkManager checks only connectivity below 24.
 */
class TrackedStateConstraint(tracker: ConstraintTracker<*>) : ConstraintCheck(tracker) {
    override fun appliesTo(workItem: WorkSpec): Boolean =
        workItem.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

    override fun isConstrained(state: Any?): Boolean {
        val network = state as NetworkState
        return !network.isConnected || !network.isNotRoaming
    }
}
