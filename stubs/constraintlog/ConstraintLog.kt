// Stand-in for the log tag of WorkManager's constraints tracker.
package constraintlog

import androidx.work.Logger

object ConstraintLog {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
