/*
 * Keeps only the root of the square layout and looks up no views, so binding it cannot fail on a
 * missing id.
 */
package `in`.pellevia.pellevia_flutter.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.pellevia.pellevia_flutter.R

/** The square album screen's layout. */
class ActivityCurlSquareBinding private constructor(val root: ConstraintLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCurlSquareBinding =
            bind(inflater.inflate(R.layout.activity_curl_square, null, false))

        /**
         * Throws ClassCastException if the root is not a ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View): ActivityCurlSquareBinding = ActivityCurlSquareBinding(view as ConstraintLayout)
    }
}
