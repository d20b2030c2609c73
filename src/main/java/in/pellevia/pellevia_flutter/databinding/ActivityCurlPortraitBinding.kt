/*
 * Looks up only the eight menu group layouts of the portrait screen, each once, when bind() wraps
 * the root. The curl view and the buttons are not bound by this class.
 */
package `in`.pellevia.pellevia_flutter.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.pellevia.pellevia_flutter.R

/** The portrait album screen's menu button groups, found by id. */
class ActivityCurlPortraitBinding private constructor(val root: ConstraintLayout) {
    val thumbnailsLayout: FrameLayout = root.findViewById(R.id.thumbnailsLayout)
    val zoomLayout: FrameLayout = root.findViewById(R.id.zoomLayout)
    val nextPageLayout: FrameLayout = root.findViewById(R.id.nextPageLayout)
    val previousPageLayout: FrameLayout = root.findViewById(R.id.previousPageLayout)
    val musicLayout: FrameLayout = root.findViewById(R.id.musicLayout)
    val exitLayout: FrameLayout = root.findViewById(R.id.exitLayout)
    val shareLayout: FrameLayout = root.findViewById(R.id.shareLayout)
    val infoLayout: FrameLayout = root.findViewById(R.id.infoLayout)

    /**
     * inflate() gives a detached activity_curl_portrait tree. bind() casts the root it is given to
     * ConstraintLayout and throws ClassCastException on any other type.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCurlPortraitBinding =
            bind(inflater.inflate(R.layout.activity_curl_portrait, null, false))

        @JvmStatic
        fun bind(view: View): ActivityCurlPortraitBinding = ActivityCurlPortraitBinding(view as ConstraintLayout)
    }
}
