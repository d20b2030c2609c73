/*
 * Checks that CircleIndicator, built from an attribute set naming a selected drawable, an
 * unselected drawable and an orientation, draws one dot per ViewPager page. It also checks that
 * the indicator marks the current page and follows both page changes and adapter data changes. A
 * small PagerAdapter over a growable list supplies the pages. A helper reads each dot back as on
 * or off from the drawable resource its background came from. setViewPager must run before the
 * first check, and the data observer must be registered before the list grows.
 */
package `in`.pellevia.pellevia_flutter.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import `in`.pellevia.pellevia_flutter.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CircleIndicatorTest {

    /**
     * The list is mutable so the test can add a page later. Each page is a blank View added to the
     * container, and that View is also the page key, so isViewFromObject compares by identity.
     */
    private class Pages(val items: MutableList<String>) : PagerAdapter() {
        override fun getCount() = items.size
        override fun isViewFromObject(view: View, page: Any) = view === page
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)
    }

    /**
     * A dot whose background was created from star_on reads on, and any other reads off. For
     * example, three pages with page 0 current give on, off, off.
     */
    private fun CircleIndicator.dots() = (0 until childCount).map {
        if (shadowOf(getChildAt(it).background).createdFromResId == android.R.drawable.star_on) "on" else "off"
    }

    @Test
    fun marksTheCurrentPageAndFollowsThePager() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ci_drawable, "@android:drawable/star_on")
            .addAttribute(R.attr.ci_drawable_unselected, "@android:drawable/star_off")
            .addAttribute(R.attr.ci_orientation, "1")
            .build()
        val indicator = CircleIndicator(activity, attributes)
        val pages = Pages(mutableListOf("p1-a.jpg", "p1-b.jpg", "p2-a.jpg"))
        val pager = ViewPager(activity).apply { adapter = pages }

        indicator.setViewPager(pager)
        assertEquals(LinearLayout.VERTICAL, indicator.orientation)
        assertEquals(listOf("on", "off", "off"), indicator.dots())

        // Setting the pager's current item alone moves the mark, with no call on the indicator.
        pager.currentItem = 2
        assertEquals(listOf("off", "off", "on"), indicator.dots())

        // Only after registration does the indicator hear the change; it then adds a fourth dot
        // and keeps the mark on page 2.
        pages.registerDataSetObserver(indicator.dataSetObserver)
        pages.items += "p2-b.jpg"
        pages.notifyDataSetChanged()
        assertEquals(listOf("off", "off", "on", "off"), indicator.dots())
    }
}
