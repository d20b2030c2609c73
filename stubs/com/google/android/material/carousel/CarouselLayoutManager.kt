// Stand-in for Material's carousel layout manager (not in the Material 1.2.1 served here) as a
// posted refresh reaches it: l0() lays the carousel out again.
package com.google.android.material.carousel

import androidx.recyclerview.widget.RecyclerView

abstract class CarouselLayoutManager : RecyclerView.LayoutManager() {
    fun l0() = requestLayout()
}
