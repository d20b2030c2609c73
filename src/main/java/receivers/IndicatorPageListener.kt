/*
 * Moves a CircleIndicator's highlight to a newly selected page. It swaps dot backgrounds, plays
 * the reverse animation on the old dot and the default animation on the new one, and carries
 * lastPosition between calls.
 */
package receivers

import `in`.pellevia.pellevia_flutter.utils.CircleIndicator
import pager.PageListener

class IndicatorPageListener(@JvmField val indicator: CircleIndicator) : PageListener {

    override fun highlightPage(position: Int) {
        // A ViewPager must be attached. With no adapter or zero pages nothing changes, not even
        // lastPosition.
        val vp = indicator.viewPager!!
        if (vp.adapter != null && vp.adapter!!.count > 0) {
            val reverseAnim = indicator.reverseAnimator!!
            // Running animators are ended and cancelled before being retargeted, so a quick page
            // change cannot leave an old dot mid-animation.
            if (reverseAnim.isRunning) {
                reverseAnim.end()
                reverseAnim.cancel()
            }
            val defaultAnim = indicator.defaultAnimator!!
            if (defaultAnim.isRunning) {
                defaultAnim.end()
                defaultAnim.cancel()
            }

            val prevPos = indicator.lastPosition
            // A lastPosition of -1 means no dot is selected yet, so only the new dot animates.
            if (prevPos >= 0) {
                val prevView = indicator.getChildAt(prevPos)
                if (prevView != null) {
                    prevView.setBackgroundResource(indicator.unselectedResId)
                    reverseAnim.setTarget(prevView)
                    reverseAnim.start()
                }
            }

            val currentView = indicator.getChildAt(position)
            if (currentView != null) {
                currentView.setBackgroundResource(indicator.selectedResId)
                defaultAnim.setTarget(currentView)
                defaultAnim.start()
            }
            // The position is recorded even when no child exists at it.
            indicator.lastPosition = position
        }
    }
}
