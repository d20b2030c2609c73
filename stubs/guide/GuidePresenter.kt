// Stand-in for the tour library's bubble, plain: show() puts a text bubble with the step's title
// and description, in its background colour with its icon colour (or black or white, whichever
// reads better) as text colour, into the activity's content view below its target view (to the
// left or right of it when the step has a side); a tap removes the bubble and runs the step's
// onDismiss.
package guide

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils

class GuidePresenter(private val step: GuideStep) {
    fun show() {
        val content = step.activity.requireViewById<ViewGroup>(android.R.id.content)
        val bubble = TextView(step.activity)
        bubble.text = listOfNotNull(step.title, step.description).joinToString("\n")
        bubble.setBackgroundColor(step.backgroundColor)
        bubble.setTextColor(
            step.iconColor ?: if (ColorUtils.calculateLuminance(step.backgroundColor) > 0.5) Color.BLACK else Color.WHITE
        )
        bubble.setPadding(24, 16, 24, 16)
        bubble.setOnClickListener {
            content.removeView(bubble)
            step.onDismiss?.run()
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val target = step.targetView?.get()
        if (target != null) {
            val at = IntArray(2)
            val origin = IntArray(2)
            target.getLocationInWindow(at)
            content.getLocationInWindow(origin)
            val left = at[0] - origin[0]
            val top = at[1] - origin[1]
            bubble.measure(0, 0)
            when (step.side) {
                SlideDirection.LEFT -> {
                    params.leftMargin = maxOf(0, left - bubble.measuredWidth)
                    params.topMargin = top
                }
                SlideDirection.RIGHT -> {
                    params.leftMargin = left + target.width
                    params.topMargin = top
                }
                null -> {
                    params.leftMargin = left
                    params.topMargin = top + target.height
                }
            }
        }
        content.addView(bubble, params)
    }
}
