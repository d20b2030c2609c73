// Stand-in for the member of Material's SwipeDismissBehavior that ResultAdapter reaches under its
// own name (package-private there): the swipe direction.
package app.scan

import com.google.android.material.behavior.SwipeDirections
import com.google.android.material.behavior.SwipeDismissBehavior

val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = SwipeDirections.of(this)
