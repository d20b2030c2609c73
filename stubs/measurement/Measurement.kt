// Stand-in for Play services measurement (Firebase Analytics), whose service can't be had here:
// a runtime with its log, its flags (on when given at construction) and its task queue, for the
// app receiver to report to. Queued tasks do nothing.
package measurement

import android.util.Log

class MeasurementRuntime(enabled: Set<MeasurementFlags.Flag>) {
    val logger = Logger()
    val config = Config(enabled)
    val scheduler = Scheduler()

    class Logger {
        val errors = Channel(Log.ERROR)
        val verbose = Channel(Log.VERBOSE)
    }

    class Channel(private val priority: Int) {
        fun log(message: String) {
            Log.println(priority, "Measurement", message)
        }
    }

    class Config(private val enabled: Set<MeasurementFlags.Flag>) {
        fun isEnabled(appId: String?, flag: MeasurementFlags.Flag) = flag in enabled
    }

    class Scheduler {
        val queued = mutableListOf<Runnable>()

        fun enqueue(task: Runnable) {
            queued += task
        }
    }

    companion object {
        @JvmStatic
        fun ensureInitialized(component: Any) {}
    }
}

object MeasurementFlags {
    val TRIGGERS_NOTIFICATIONS = Flag("triggers_notifications")
    val BATCHES_NOTIFICATIONS = Flag("batches_notifications")

    class Flag(val name: String)
}

class MeasurementTask(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {}
}
