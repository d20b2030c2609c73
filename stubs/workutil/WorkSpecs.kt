// Stand-in for WorkManager's WorkSpec helpers as the code reaches them: a work spec's generational
// id (its id and generation), WorkManager's real WorkGenerationalId.
package workutil

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

object WorkSpecs {
    fun generationalId(workSpec: WorkSpec) = WorkGenerationalId(workSpec.id, workSpec.generation)
}
