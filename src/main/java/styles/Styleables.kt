package styles

import `in`.pellevia.pellevia_flutter.R

/**
 * The attribute sets that the app's custom views read.
 */
object Styleables {
    val circleIndicator: IntArray = R.styleable.CircleIndicator
}
