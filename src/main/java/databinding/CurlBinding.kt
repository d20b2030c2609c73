package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import `in`.pellevia.pellevia_flutter.utils.CircleIndicator
import `in`.pellevia.pellevia_flutter.utils.ExtendedViewPager

/** The zoom dialog's views (fragment_curl): the pager, its indicator and the button. */
class CurlBinding(
    val root: ConstraintLayout,
    val indicator: CircleIndicator,
    val pager: ExtendedViewPager,
    val button: ImageView,
)
