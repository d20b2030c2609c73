package app.curl

import android.animation.Animator
import android.view.View
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

/**
 * Finishes a controls-collapse animation. Types 0 and 1 hide the panels and bars, and then only
 * while no album is open. Type 0 also hides leftControls and its label, and type 1 hides
 * rightControls.
 */
class CurlAnimatorListener(
    private val activity: CurlActivity,
    private val type: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                if (!activity.isAlbumOpened) {
                    activity.activityCurlLandscapeBinding.controlsPanel.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.controlsShade.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.leftControls.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.leftControlsLabel.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.topBar.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.bottomBar.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.sideBar.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.toolbar.visibility = View.GONE
                }
                // Type 0 leaves the toggle icon at -180 degrees. Every other type leaves it at
                // 180.
                if (activity.activityCurlLandscapeBinding.toggleIcon.rotation != -180F) {
                    activity.activityCurlLandscapeBinding.toggleIcon.rotation = -180F
                }
            }

            1 -> {
                if (!activity.isAlbumOpened) {
                    activity.activityCurlLandscapeBinding.controlsPanel.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.controlsShade.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.topBar.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.bottomBar.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.sideBar.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.rightControls.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.toolbar.visibility = View.GONE
                }
                if (activity.activityCurlLandscapeBinding.toggleIcon.rotation != 180f) {
                    activity.activityCurlLandscapeBinding.toggleIcon.rotation = 180F
                }
            }

            // Types 2 and above only set the icon rotation; visibility is left untouched.
            2 -> {
                if (activity.activityCurlLandscapeBinding.toggleIcon.rotation != 180f) {
                    activity.activityCurlLandscapeBinding.toggleIcon.rotation = 180F
                }
            }

            else -> {
                if (activity.activityCurlLandscapeBinding.toggleIcon.rotation != 180f) {
                    activity.activityCurlLandscapeBinding.toggleIcon.rotation = 180F
                }
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
