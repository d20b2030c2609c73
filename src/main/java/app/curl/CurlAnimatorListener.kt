/*
 * Acts only when an animation ends, and uses CurlActivity's isAlbumOpened and the views in
 * activityCurlLandscapeBinding. The type passed at construction picks the branch, and every branch
 * ends by leaving fabMenu at a fixed angle. Android calls onAnimationEnd after onAnimationCancel
 * too, so this end state is applied even when the animation is stopped early.
 */
package app.curl

import android.animation.Animator
import android.view.View
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

/**
 * Finishes a menu animation. Types 0 and 1 (closing) hide the menu's buttons, and then only while
 * the menu is closed: type 0 those of portrait and square (with the page buttons), type 1 those of
 * landscape (with auto-play).
 */
class CurlAnimatorListener(
    private val activity: CurlActivity,
    private val type: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    /**
     * Start, cancel and repeat do nothing, so all of the work happens here, however the animation
     * stopped.
     */
    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                // While isAlbumOpened is true the buttons stay visible, and only the rotation
                // below is reset.
                if (!activity.isAlbumOpened) {
                    activity.activityCurlLandscapeBinding.thumbnailsLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.zoomLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.nextPageLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.previousPageLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.musicLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.shareLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.exitLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.infoLayout.visibility = View.GONE
                }
                // Type 0 rests fabMenu at -180 degrees, while every other type rests it at 180.
                // The check skips the write when the button is already at that angle.
                if (activity.activityCurlLandscapeBinding.fabMenu.rotation != -180F) {
                    activity.activityCurlLandscapeBinding.fabMenu.rotation = -180F
                }
            }

            1 -> {
                if (!activity.isAlbumOpened) {
                    activity.activityCurlLandscapeBinding.thumbnailsLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.zoomLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.musicLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.shareLayout.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.exitLayout.visibility = View.GONE
                    // Unlike type 0, this branch hides fabAutoPlay and leaves nextPageLayout and
                    // previousPageLayout as they are.
                    activity.activityCurlLandscapeBinding.fabAutoPlay.visibility = View.GONE
                    activity.activityCurlLandscapeBinding.infoLayout.visibility = View.GONE
                }
                if (activity.activityCurlLandscapeBinding.fabMenu.rotation != 180f) {
                    activity.activityCurlLandscapeBinding.fabMenu.rotation = 180F
                }
            }

            // Type 2 and any other value only reset the rotation and hide nothing.
            2 -> {
                if (activity.activityCurlLandscapeBinding.fabMenu.rotation != 180f) {
                    activity.activityCurlLandscapeBinding.fabMenu.rotation = 180F
                }
            }

            else -> {
                if (activity.activityCurlLandscapeBinding.fabMenu.rotation != 180f) {
                    activity.activityCurlLandscapeBinding.fabMenu.rotation = 180F
                }
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
