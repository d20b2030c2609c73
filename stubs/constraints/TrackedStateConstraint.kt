// Stand-in for WorkManager's not-roaming network constraint controller.
package constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import trackers.StateTracker

class TrackedStateConstraint(tracker: StateTracker) : ConstraintCheck(tracker) {
    override fun appliesTo(workItem: WorkSpec): Boolean =
        workItem.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

    override fun isConstrained(state: Any?): Boolean {
        val network = state as NetworkState
        return !network.isConnected || !network.isNotRoaming
    }
}
