/*
 * Click handler for the auto-play button. It flips the activity's isFirstLoad flag, showing the
 * pause icon when the flag was true and the play icon when it was false. It then cancels any
 * running jobs in both shared Ref holders and launches a new RightToLeftPlayCoroutine on the main
 * dispatcher.
 */
package app.curl

import android.util.Log
import android.view.View
import `in`.pellevia.pellevia_flutter.R
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayButtonListener(private val activity: CurlActivity, private val rerlaunchRightToLeft: Ref.ObjectRef<Job?>, private val relaunchic: Ref.ObjectRef<Job?>) : View.OnClickListener{
    override fun onClick(p0: View?) {
        var imageId: Int =
            if (activity.isFirstLoad) R.drawable.pause
            else R.drawable.play
        activity.isFirstLoad= !activity.isFirstLoad
        activity.activityCurlLandscapeBinding.fabAutoPlay.setImageResource(imageId)
        activity.applyGradientBackground()

        Log.e(
            "play button :",
            "setColors play button clicked " + activity.modelList.size + " " + activity.imageModels.size
        )

        if(rerlaunchRightToLeft.element!=null)
            rerlaunchRightToLeft.element!!.cancel(null)

        if(relaunchic.element!=null)
            relaunchic.element!!.cancel(null)

        // The new job is stored back into the first holder so the next click can cancel it, and
        // both holders are passed to the coroutine.
        rerlaunchRightToLeft.element = CoroutineScope(Dispatchers.Main).launch {
            RightToLeftPlayCoroutine(activity, rerlaunchRightToLeft, relaunchic).play(this)
        }
    }
}
