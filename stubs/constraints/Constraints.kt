// Stand-in for WorkManager's broadcast-driven constraint trackers (0 charging, 1 battery level,
// other storage): whether the constraint is met, as the broadcasts last said, and their log tags.
package constraints

class BroadcastMonitor(@JvmField val monitorType: Int) {
    var met: Boolean? = null
        private set

    fun setState(state: Boolean) {
        met = state
    }
}

object ChargingMonitor {
    const val TAG = "WM-ChargingTracker"
}

object BatteryLevelMonitor {
    const val TAG = "WM-BatteryNotLowTracker"
}

object StorageMonitor {
    const val TAG = "WM-StorageNotLowTracker"
}
