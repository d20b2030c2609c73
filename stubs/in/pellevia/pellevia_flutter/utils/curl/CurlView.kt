// Stand-in for the page-curl library's view (a plain View, no OpenGL curl): it takes the page
// provider, the size observer and the current index.
package `in`.pellevia.pellevia_flutter.utils.curl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import bitmap.cache.ReusableBitmapState

open class CurlView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** Gives the view its pages: how many there are, and each page's front and back, filled on request. */
    interface PageProvider {
        fun getPageCount(): Int

        fun updatePage(page: ReusableBitmapState, width: Int, height: Int, index: Int)
    }

    /** Told of the view's new size. */
    interface SizeChangedObserver {
        fun onSizeChanged(width: Int, height: Int)
    }
}
