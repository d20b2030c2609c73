package `in`.pellevia.pellevia_flutter.utils

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The zoom dialog's pager (fragment_curl's view_pager). */
class ExtendedViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
