// Stand-in for the page-curl library's view (a plain View, no OpenGL curl): it takes the page
// provider, the size observer and the current index, asks the provider for the two pages it shows
// (the back of the page before the current one on the left, the current page's front on the right),
// draws them flat, and turns a page forward or back on a horizontal drag across it or on
// setCurrentIndex.
package `in`.pellevia.pellevia_flutter.utils.curl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import bitmap.cache.ReusableBitmapState
import kotlin.math.abs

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

    private var pageProvider: PageProvider? = null
    private var sizeChangedObserver: SizeChangedObserver? = null
    private val leftPage = ReusableBitmapState()
    private val rightPage = ReusableBitmapState()
    private var leftShown = false
    private var rightShown = false
    private var dragStartX = 0f
    private var paused = false
    private val fillPaint = Paint()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** The page on the right; 0 to the page count (then only the last page's back shows). */
    var currentIndex = 0
        private set

    fun setPageProvider(provider: PageProvider) {
        pageProvider = provider
        setCurrentIndex(currentIndex)
    }

    fun setSizeChangedObserver(observer: SizeChangedObserver) {
        sizeChangedObserver = observer
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index.coerceIn(0, pageProvider?.getPageCount() ?: 0)
        updatePages()
    }

    fun onPause() {
        paused = true
    }

    fun onResume() {
        paused = false
        updatePages()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChangedObserver?.onSizeChanged(w, h)
        updatePages()
    }

    /** A drag of a quarter of the width or more turns the page: leftwards forward, rightwards back. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (paused) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragStartX = event.x
            MotionEvent.ACTION_UP -> {
                val dx = event.x - dragStartX
                if (dx != 0f && abs(dx) >= width / 4f) {
                    setCurrentIndex(currentIndex + if (dx < 0) 1 else -1)
                } else {
                    performClick()
                }
            }
        }
        return true
    }

    private fun updatePages() {
        val provider = pageProvider ?: return
        if (width == 0 || height == 0) return
        val count = provider.getPageCount()
        leftShown = fill(provider, leftPage, currentIndex - 1, count)
        rightShown = fill(provider, rightPage, currentIndex, count)
        invalidate()
    }

    private fun fill(provider: PageProvider, page: ReusableBitmapState, index: Int, count: Int): Boolean {
        if (index !in 0 until count) return false
        page.setBitmap(null, 3)
        page.setLimit(Color.WHITE, 3)
        provider.updatePage(page, width / 2, height, index)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = width / 2f
        // The back of a page comes mirrored, as a curl renderer would texture it; drawn flat it is
        // mirrored back.
        if (leftShown) drawSide(canvas, leftPage.primaryHolder as Bitmap?, leftPage.widthLimit, RectF(0f, 0f, half, height.toFloat()), true)
        if (rightShown) drawSide(canvas, rightPage.secondaryHolder as Bitmap?, rightPage.heightLimit, RectF(half, 0f, width.toFloat(), height.toFloat()), false)
    }

    private fun drawSide(canvas: Canvas, bitmap: Bitmap?, color: Int, rect: RectF, mirrored: Boolean) {
        fillPaint.color = color
        canvas.drawRect(rect, fillPaint)
        if (bitmap == null || bitmap.isRecycled) return
        canvas.save()
        if (mirrored) canvas.scale(-1f, 1f, rect.centerX(), rect.centerY())
        canvas.drawBitmap(bitmap, null, rect, bitmapPaint)
        canvas.restore()
    }
}
