package observers

import `in`.pellevia.pellevia_flutter.utils.curl.CurlView
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

/**
 * Keeps the album screen's page size (half the curl view's width, by its height) as the view's
 * size changes; kind 1 is the one the curl view is given.
 */
class CurlSizeChangedObserver(private val activity: CurlActivity, private val kind: Int) : CurlView.SizeChangedObserver {
    override fun onSizeChanged(width: Int, height: Int) {
        activity.lastPageNumber = width / 2
        activity.lastAlbumSize = height
    }
}
