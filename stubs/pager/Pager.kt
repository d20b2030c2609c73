// Stand-in for the page indicator library's page listener (a ViewPager listener whose page
// selection is highlightPage) and for ViewPager's data-change hook.
package pager

import androidx.viewpager.widget.ViewPager

interface PageListener : ViewPager.OnPageChangeListener {
    fun highlightPage(position: Int)

    override fun onPageSelected(position: Int) = highlightPage(position)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}

fun interface PagerView {
    fun onDataChanged()
}
