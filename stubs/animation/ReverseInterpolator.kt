// Stand-in for the page indicator library's reverse interpolator (merged by kind): plays an
// animation backwards, from its end to its start.
package animation

import android.animation.TimeInterpolator
import kotlin.math.abs

class ReverseInterpolator(private val kind: Int) : TimeInterpolator {
    override fun getInterpolation(input: Float) = abs(1f - input)
}
