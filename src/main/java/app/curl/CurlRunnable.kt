/*
 * Runnable that, when run, either slides up the activity's image slider list (caseId 0) or toggles
 * its floating action menu (any other caseId).
 */
package app.curl

import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

class CurlRunnable(private val activity: CurlActivity, private val caseId: Int):Runnable{
    override fun run() {
        when (caseId) {
            0 -> {
                activity.slideUpRecycler(activity.activityCurlLandscapeBinding.imageViewSliderRecyclerView)
            }
            else -> {
                activity.toggleFabMenu()
            }
        }
    }
}
