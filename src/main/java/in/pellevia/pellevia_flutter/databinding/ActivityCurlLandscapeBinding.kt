/*
 * Binds the album screen's view tree eagerly. When bind() wraps a root, each property runs
 * findViewById once, in declaration order, so an instance holds the views present at that moment
 * and does not follow later changes to the tree. The private constructor leaves inflate() and
 * bind() as the only ways to build one. Only the landscape layout is inflated here; a portrait or
 * square root handed to bind() is read through the same ids.
 */
package `in`.pellevia.pellevia_flutter.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.pellevia.pellevia_flutter.R
import `in`.pellevia.pellevia_flutter.utils.curl.CurlView

/**
 * The album screen's views, found by id. The landscape, portrait and square layouts hold the same
 * ids, so bind() takes the root of any of them; a missing view throws NullPointerException.
 */
class ActivityCurlLandscapeBinding private constructor(val root: ConstraintLayout) {
    /**
     * Looked up first, so a layout lacking the curl view fails before any button is read.
     */
    val curlView: CurlView = root.findViewById(R.id.curlView)
    /**
     * Most buttons here have a FrameLayout of matching name further down, for example fabZoom and
     * zoomLayout, and fabMenu and menuLayout; fabAutoPlay has none.
     */
    val fabMenu: FloatingActionButton = root.findViewById(R.id.fabMenu)
    val fabInfo: FloatingActionButton = root.findViewById(R.id.fabInfo)
    val fabThumbnails: FloatingActionButton = root.findViewById(R.id.fabThumbnails)
    val fabAutoPlay: FloatingActionButton = root.findViewById(R.id.fabAutoPlay)
    val fabZoom: FloatingActionButton = root.findViewById(R.id.fabZoom)
    val fabNextPage: FloatingActionButton = root.findViewById(R.id.fabNextPage)
    val fabPreviousPage: FloatingActionButton = root.findViewById(R.id.fabPreviousPage)
    val fabMusic: FloatingActionButton = root.findViewById(R.id.fabMusic)
    val fabShare: FloatingActionButton = root.findViewById(R.id.fabShare)
    val fabExit: FloatingActionButton = root.findViewById(R.id.fabExit)
    val imageViewSliderRecyclerView: RecyclerView = root.findViewById(R.id.imageView_slider_recyclerView)
    val loadingText: TextView = root.findViewById(R.id.loadingText)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val progressText: TextView = root.findViewById(R.id.progressText)
    val overlayImage: ImageView = root.findViewById(R.id.overlayImage)
    val studioLogo: ImageView = root.findViewById(R.id.studioLogo)
    val progressLayout: LinearLayout = root.findViewById(R.id.progressLayout)
    val menuLayout: FrameLayout = root.findViewById(R.id.menuLayout)
    val thumbnailsLayout: FrameLayout = root.findViewById(R.id.thumbnailsLayout)
    val zoomLayout: FrameLayout = root.findViewById(R.id.zoomLayout)
    val musicLayout: FrameLayout = root.findViewById(R.id.musicLayout)
    val shareLayout: FrameLayout = root.findViewById(R.id.shareLayout)
    val exitLayout: FrameLayout = root.findViewById(R.id.exitLayout)
    val infoLayout: FrameLayout = root.findViewById(R.id.infoLayout)
    val nextPageLayout: FrameLayout = root.findViewById(R.id.nextPageLayout)
    val previousPageLayout: FrameLayout = root.findViewById(R.id.previousPageLayout)

    companion object {
        // @JvmStatic lets Java call inflate and bind on the class itself. Inflating with no parent
        // and attachToRoot false leaves the tree detached until the caller attaches it, so the
        // root's layout_ attributes have no parent to resolve against.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCurlLandscapeBinding =
            bind(inflater.inflate(R.layout.activity_curl_landscape, null, false))

        // The cast throws ClassCastException before any lookup runs when the view is not a
        // ConstraintLayout.
        @JvmStatic
        fun bind(view: View): ActivityCurlLandscapeBinding = ActivityCurlLandscapeBinding(view as ConstraintLayout)
    }
}
