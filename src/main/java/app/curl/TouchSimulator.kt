/*
 * Replays a horizontal drag on CurlActivity's curl view as a chain of synthetic touch moves posted
 * to a Handler. Each run sends one ACTION_MOVE at the current x, steps x by 10 pixels and reposts
 * itself after 2 ms until x passes limit. It then sends ACTION_UP and makes a page button
 * clickable again. x is a one-element array, so the position survives between runs and stays
 * visible to whoever passed it in.
 */
package app.curl

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

/**
 * downTime and upTime are passed unchanged to every event, so all events report the same times.
 */
class TouchSimulator(
    private val downTime: Long,
    private val upTime: Long,
    private val x: IntArray,
    private val y: Int,
    private val activity: CurlActivity,
    private val limit: Int,
    private val handler: Handler,
    private val type: Int,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Drag the page toward the right
                var motionEvent =
                    MotionEvent.obtain(downTime, upTime, MotionEvent.ACTION_MOVE, x[0].toFloat(), y.toFloat(), 0)
                activity.getCurlView().dispatchTouchEvent(motionEvent)
                x[0] += 10
                // Example: with x[0] at 100 and limit 130, moves are sent at 100, 110 and 120,
                // then the up event at 130. The loop ends on the first x at or above limit.
                if (x[0] < limit) {
                    handler.postDelayed(this, 2)
                } else {
                    motionEvent = MotionEvent.obtain(
                        downTime,
                        upTime,
                        MotionEvent.ACTION_UP,
                        x[0].toFloat(),
                        y.toFloat(),
                        0,
                    )
                    activity.getCurlView().dispatchTouchEvent(motionEvent)

                    // Type 0 re-enables fabPreviousPage and the other branch re-enables
                    // fabNextPage, each only after the up event is sent.
                    activity.activityCurlLandscapeBinding.fabPreviousPage.isClickable = true
                }
            }

            else -> {
                // Drag the page toward the left
                var motionEvent =
                    MotionEvent.obtain(downTime, upTime, MotionEvent.ACTION_MOVE, x[0].toFloat(), y.toFloat(), 0)
                activity.getCurlView().dispatchTouchEvent(motionEvent)
                x[0] -= 10
                // Mirrors the rightward case: the loop stops at the first x at or below limit, and
                // the up event carries that x.
                if (x[0] > limit) {
                    handler.postDelayed(this, 2)
                    Log.e("inside if", "inside")
                } else {
                    Log.e("inside else", "else")
                    motionEvent = MotionEvent.obtain(
                        downTime,
                        upTime,
                        MotionEvent.ACTION_UP,
                        x[0].toFloat(),
                        y.toFloat(),
                        0,
                    )
                    activity.getCurlView().dispatchTouchEvent(motionEvent)

                    activity.activityCurlLandscapeBinding.fabNextPage.isClickable = true
                }
                Log.e("delay mills", "delay")
            }
        }
    }
}
