// Stand-in reaching a package-private member of Material's SwipeDismissBehavior (served): the
// direction its view may be swiped away in (0 start to end, 1 end to start, 2 any).
package com.google.android.material.behavior;

public final class SwipeDirections {
    private SwipeDirections() {
    }

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
