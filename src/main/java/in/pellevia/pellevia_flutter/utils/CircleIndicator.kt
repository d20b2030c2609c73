/*
 * A LinearLayout that draws one small View per ViewPager page and shows the current page with
 * selectedResId and the others with unselectedResId. init reads sizes, drawables, orientation,
 * gravity and animators from the circleIndicator styleable, filling in fallbacks for absent
 * values. setViewPager must run first: it stores the pager, rebuilds the dots through
 * refreshIndicators and registers internalPageListener. That listener and dataSetObserver both
 * receive this instance, and the internal members are visible to them.
 */
package `in`.pellevia.pellevia_flutter.utils

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import animation.ReverseInterpolator
import observers.ViewDataObserver
import receivers.IndicatorPageListener
import styles.Styleables

class CircleIndicator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * -1 marks an absent attribute; init replaces it with a 5dp default.
     */
    private var indicatorMargin = -1
    private var indicatorWidth = -1
    private var indicatorHeight = -1
    /**
     * Fallback resource id used when the attribute is absent or resolves to 0.
     */
    private var animatorResId = 2130837538
    /**
     * 0 means no reverse animator was given, so the forward animator is reused with
     * ReverseInterpolator.
     */
    private val reverseAnimatorResId: Int
    internal var selectedResId = 2131165313
    internal var unselectedResId = 2131165313
    internal var viewPager: ViewPager? = null
    /**
     * -1 means no page has been highlighted yet; setViewPager resets it.
     */
    internal var lastPosition = -1
    private val internalPageListener: IndicatorPageListener
    val dataSetObserver: DataSetObserver
    internal val defaultAnimator: Animator
    private val selectedAnimator: Animator
    internal val reverseAnimator: Animator
    private val unselectedAnimator: Animator

    init {
        internalPageListener = IndicatorPageListener(this)
        dataSetObserver = ViewDataObserver(this, 1)
        val typedArray =
            context.obtainStyledAttributes(attrs, Styleables.circleIndicator)
        // Indexes refer to Styleables.circleIndicator, and -1 signals an absent dimension.
        this.indicatorWidth =
            typedArray.getDimensionPixelSize(8, -1)
        this.indicatorHeight =
            typedArray.getDimensionPixelSize(5, -1)
        this.indicatorMargin =
            typedArray.getDimensionPixelSize(6, -1)
        this.animatorResId =
            typedArray.getResourceId(0, this.animatorResId)
        this.reverseAnimatorResId =
            typedArray.getResourceId(1, 0)
        this.selectedResId =
            typedArray.getResourceId(2, this.selectedResId)
        // Falls back to selectedResId, so both states share one drawable unless the attribute is
        // set.
        this.unselectedResId =
            typedArray.getResourceId(3, this.selectedResId)
        val orientation = typedArray.getInt(7, -1)
        // Only the value 1 gives vertical; anything else, including absent, is horizontal.
        setOrientation(if (orientation == 1) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL)
        val gravity = typedArray.getInt(4, -1)
        setGravity(if (gravity < 0) Gravity.CENTER else gravity)
        // Every read is done before recycling, because a recycled TypedArray must not be used
        // again.
        typedArray.recycle()
        this.indicatorWidth =
            if (this.indicatorWidth < 0) (5 * this.resources.displayMetrics.density + 0.5f).toInt() else this.indicatorWidth
        this.indicatorHeight =
            if (this.indicatorHeight < 0) (5 * this.resources.displayMetrics.density + 0.5f).toInt() else this.indicatorHeight
        this.indicatorMargin =
            if (this.indicatorMargin < 0) (5 * this.resources.displayMetrics.density + 0.5f).toInt() else this.indicatorMargin
        if (animatorResId == 0) {
            animatorResId = 2130837538
        }
        this.defaultAnimator = AnimatorInflater.loadAnimator(
            this.context,
            animatorResId
        )
        this.selectedAnimator = AnimatorInflater.loadAnimator(
            this.context,
            animatorResId
        )
        // A zero duration makes start() in addIndicator jump straight to the animation's end
        // values.
        selectedAnimator.duration = 0
        this.reverseAnimator =
            if (reverseAnimatorResId == 0) {
                AnimatorInflater.loadAnimator(
                    this.context,
                    animatorResId
                ).apply { setInterpolator(ReverseInterpolator(1)) }
            } else {
                AnimatorInflater.loadAnimator(
                    this.context,
                    reverseAnimatorResId
                )
            }
        this.unselectedAnimator = if (this.reverseAnimatorResId == 0) {
            AnimatorInflater.loadAnimator(
                this.context,
                animatorResId
            ).apply { setInterpolator(ReverseInterpolator(1)) }
        } else {
            AnimatorInflater.loadAnimator(
                this.context,
                reverseAnimatorResId
            )
        }
        unselectedAnimator.duration = 0
        // Guards against the attribute resolving to 0, which is not a usable background.
        this.selectedResId =
            if (selectedResId != 0) selectedResId else 2131165313
        this.unselectedResId =
            if (unselectedResId != 0) unselectedResId else selectedResId
    }

    /**
     * i is compared with 0 (LinearLayout.HORIZONTAL): horizontal rows get left and right margins,
     * vertical ones get top and bottom; i1 is the background resource.
     */
    private fun addIndicator(i: Int, i1: Int, animator2: Animator) {
        // The same animator is retargeted for each new view, so any run still in progress is
        // stopped first.
        if (animator2.isRunning) {
            animator2.end()
            animator2.cancel()
        }
        val view = View(this.context)
        view.setBackgroundResource(i1)
        // addView with a width and height attaches this LinearLayout's LayoutParams, which is why
        // the cast succeeds.
        this.addView(view, this.indicatorWidth, this.indicatorHeight)
        val layoutParams =
            view.layoutParams as LayoutParams
        if (i == 0) {
            layoutParams.leftMargin = this.indicatorMargin
            layoutParams.rightMargin = this.indicatorMargin
        } else {
            layoutParams.topMargin = this.indicatorMargin
            layoutParams.bottomMargin = this.indicatorMargin
        }
        view.layoutParams = layoutParams
        animator2.setTarget(view)
        animator2.start()
    }

    /**
     * Rebuilds every child from scratch; it needs viewPager and its adapter to be non-null.
     */
    internal fun refreshIndicators() {
        removeAllViews()
        // A count of 0 leaves the layout empty because removeAllViews already ran.
        val count = viewPager!!.adapter!!.count
        if (count > 0) {
            val currentItem = viewPager!!.currentItem
            val orientation = orientation
            // Example: count 3 with currentItem 1 gives unselected, selected, unselected.
            for (index in 0 until count) {
                if (currentItem == index) {
                    addIndicator(orientation, selectedResId, selectedAnimator)
                } else {
                    addIndicator(
                        orientation,
                        unselectedResId,
                        unselectedAnimator
                    )
                }
            }
        }
    }

    /**
     * Removing before adding keeps repeated calls from registering the listener twice.
     */
    fun setOnPageChangeListener(onPageChangeListener: ViewPager.OnPageChangeListener) {
        viewPager?.run {
            this.removeOnPageChangeListener(onPageChangeListener)
            this.addOnPageChangeListener(onPageChangeListener)
        } ?: run {
            throw NullPointerException("can not find Viewpager , setViewPager first")
        }
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // With no adapter only the reference is stored: no dots are built and no listener is
        // attached.
        if (this.viewPager!!.adapter != null) {
            this.lastPosition = -1
            refreshIndicators()
            this.viewPager!!.removeOnPageChangeListener(this.internalPageListener)
            this.viewPager!!.addOnPageChangeListener(this.internalPageListener)
            // Highlights the current page once, right after the dots are built.
            this.internalPageListener.highlightPage(this.viewPager!!.currentItem)
        }
    }
}
