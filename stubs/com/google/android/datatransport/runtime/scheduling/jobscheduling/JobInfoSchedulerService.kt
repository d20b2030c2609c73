// Stand-in for the data-transport runtime's job service; a is its static constant (its use is
// unclear). No upload job is started here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters?) = false

    override fun onStopJob(params: JobParameters?) = false

    companion object {
        @JvmField
        val a = 0
    }
}
