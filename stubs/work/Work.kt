// Stand-in for WorkManager's Processor and WorkerWrapper internals (the real ones need WorkManager's
// Room database): the work runners by work-spec id under the processor's lock, the listeners told
// when work has run, and a runner's real WorkSpec.
package work

import androidx.work.impl.ExecutionListener
import androidx.work.impl.model.WorkSpec

class WorkProcessor {
    val lock = Any()
    val listeners = ArrayList<ExecutionListener>()
    val runners = HashMap<String, WorkRunner>()

    fun getWorkRunner(workSpecId: String): WorkRunner? = runners[workSpecId]

    fun removeWorkRunner(workSpecId: String) = runners.remove(workSpecId)

    companion object {
        val TAG: String = androidx.work.Logger.tagWithPrefix("Processor")
    }
}

class WorkRunner(val workSpec: WorkSpec)
