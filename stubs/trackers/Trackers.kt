// WorkManager's constraint trackers (served) under the names the code gives them: a tracker of a
// state, and one driven by broadcasts.
package trackers

typealias StateTracker = androidx.work.impl.constraints.trackers.ConstraintTracker<*>

typealias ReceiverTracker = androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker<*>
