// Stand-in for the tour library's wait for a target view's layout: on the first layout that gives
// the view a size, it removes itself and shows the step's bubble.
package guide

import android.view.View
import android.view.ViewTreeObserver

class GuideLayoutListener(
    private val presenter: GuidePresenter, private val view: View, private val step: GuideStep,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.width == 0 || view.height == 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        step.layoutListener = null
        presenter.show()
    }
}
