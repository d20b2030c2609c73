// Stand-in for WorkManager's constraint controllers (the real ones keep their tracker private):
// a check that applies to work items with its constraint, and finds the tracker's state
// constraining or not.
package constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

abstract class ConstraintCheck(@JvmField val tracker: ConstraintTracker<*>) {
    abstract fun appliesTo(workItem: WorkSpec): Boolean

    abstract fun isConstrained(state: Any?): Boolean
}
