/*
 * Plays the album backward after a forward run. It flips to the previous page every three seconds
 * until the index reaches 0, then restores the idle play state.
 */
package app.curl

import android.util.Log
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.time.delay
import kotlin.jvm.internal.Ref

class LeftToRightPlayCoroutine(
        private val activity: CurlActivity,
        private val jobRef: Ref.ObjectRef<Job?>,
        private val indexRef: Ref.IntRef
){

    suspend fun play() {
        // The loop runs three times the image count. Once the index reaches 0 or isFirstLoad is
        // set, the remaining passes do nothing and don't wait.
        val pageCount = activity.imageModels.size + activity.imageModels.size + activity.imageModels.size
        for (i in 0 until pageCount) {
            Log.e("play button :", " loadNextPageWithFlipAnimationLeftToRight current index ${indexRef.element}")
            if (!activity.isFirstLoad && (indexRef.element != 0)) {
                Log.e("play button :", "play button clicked")
                activity.flipToPreviousPage()
                indexRef.element = activity.getCurlView().currentIndex
                val duration = Duration.ofSeconds(3)
                delay(duration)
            }
        }
        // Marks the run as over on the activity and clears jobRef, which held this coroutine's
        // job.
        activity.isFirstLoad = true
        // reset the play button icon
        activity.activityCurlLandscapeBinding.fabAutoPlay.setImageResource(2131165473)
        activity.applyGradientBackground()
        jobRef.element = null
    }
}
