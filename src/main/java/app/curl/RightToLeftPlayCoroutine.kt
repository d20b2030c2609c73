/*
 * Plays the album forward, flipping to the next page every three seconds until the index equals
 * the image count. It then launches LeftToRightPlayCoroutine in the given scope to play back
 * again, passing the shared index so that run starts where this one stopped.
 */
package app.curl

import android.util.Log
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.time.delay
import kotlin.jvm.internal.Ref

class RightToLeftPlayCoroutine(
        private val activity: CurlActivity,
        private val leftRef: Ref.ObjectRef<Job?>,
        private val jobRef: Ref.ObjectRef<Job?>
){

    suspend fun play(savedScope: CoroutineScope) {
        val indexRef = Ref.IntRef()
        // Starts one past the current page: for example, page 2 gives 3, which is then compared
        // with the image count below.
        indexRef.element = activity.getCurlView().currentIndex + 1
        Log.e("play button :", "play button current index ${indexRef.element}")
        val pageCount = activity.imageModels.size + activity.imageModels.size + activity.imageModels.size
        for (i in 0 until pageCount) {
            Log.e("play button :", " loadNextPageWithFlipAnimationRightToLeft current index ${indexRef.element}")
            Log.e("play button :", "play button clicked")
            if (!activity.isFirstLoad && (indexRef.element != activity.imageModels.size)) {
                activity.flipToNextPage()
                indexRef.element = activity.getCurlView().currentIndex
                val duration = Duration.ofSeconds(3)
                delay(duration)
            }
        }
        leftRef.element = null
        // leftRef is cleared first, and then the new job replaces jobRef's value.
        jobRef.element = savedScope.launch {
            LeftToRightPlayCoroutine(activity , jobRef, indexRef).play()
        }
    }
}
