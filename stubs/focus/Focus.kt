// Stand-in for CameraX camera2's FocusMeteringControl with the parts of the camera control it
// reaches (a camera device can't be had here: its characteristics are handed in): the zoom's crop
// region, the capture-result listeners, session-config updates, the supported AF mode, the metering
// rectangles of an action's points, and the tasks it schedules (0 a focus timeout, 1 an
// auto-cancel).
package focus

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import support.MeteringPoint
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService

class ZoomRegion(private val cropRegion: Rect) {
    fun getCropSensorRegion() = Rect(cropRegion)
}

class CameraControl(val characteristics: CameraCharacteristics, zoom: ZoomRegion) {
    val zoomControl = ZoomControl(zoom)
    val callbackSet = CallbackSet()
    private var sessionId = 0L

    class ZoomControl(val zoomImpl: Any)

    class CallbackSet {
        val listeners = HashSet<Any?>()
    }

    fun updateSessionConfigSync() = ++sessionId

    /** The AF mode if the camera offers it, else 0 (off). */
    fun getSupportedAfMode(mode: Int): Int =
        if (characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)?.contains(mode) == true) mode else 0

    fun addCaptureResultListener(listener: Any?) {
        callbackSet.listeners.add(listener)
    }
}

class FocusController(val cameraControl: CameraControl, val scheduler: ScheduledExecutorService, val active: Boolean) {
    var customRatio: Rational? = null
    var sessionListener: Any? = null
    var cancelListener: Any? = null
    var runningActionCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
    var runningCancelCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
    var autoCancelHandle: Future<*>? = null
    var timeoutHandle: Future<*>? = null
    var afRects = emptyArray<MeteringRectangle>()
    var aeRects = emptyArray<MeteringRectangle>()
    var awbRects = emptyArray<MeteringRectangle>()
    var afTriggered = false
    var focusCompleted = false
    var focusSuccessful = false
    var afState = 0
    var focusTimeoutCounter = 0L

    /** Would ask the camera for an AF scan; no camera device is here to scan. */
    fun triggerAf(overrideAeMode: Boolean) {}

    /**
     * The rectangles of the points that lie in the crop region, at most maxRegions of them: each
     * point's square (its size a fraction of the region's width) clipped to the region. The points'
     * aspect ratio is the region's here, so ratio changes nothing.
     */
    fun getMeteringRectangles(points: List<MeteringPoint>?, maxRegions: Int, ratio: Rational?, cropRegion: Rect?, mode: Int): List<MeteringRectangle> {
        if (points == null || cropRegion == null) {
            return emptyList()
        }
        val rectangles = ArrayList<MeteringRectangle>()
        for (point in points) {
            if (rectangles.size >= maxRegions) {
                break
            }
            if (point.x !in 0f..1f || point.y !in 0f..1f) {
                continue
            }
            val x = cropRegion.left + (point.x * cropRegion.width()).toInt()
            val y = cropRegion.top + (point.y * cropRegion.height()).toInt()
            val half = (point.size * cropRegion.width() / 2).toInt()
            val rect = Rect(x - half, y - half, x + half, y + half)
            if (rect.intersect(cropRegion)) {
                rectangles.add(MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX))
            }
        }
        return rectangles
    }
}

/** Listens to capture results of the session from sessionId on for the AF state. */
class FocusResultListener(private val controller: FocusController, private val afAutoModeSupported: Boolean, private val sessionId: Long)

/** At its time, if no newer action has started: kind 0 ends the focus as it stands, kind 1 cancels it. */
class FocusScheduledTask(private val kind: Int, private val counter: Long, private val controller: FocusController) : Runnable {
    override fun run() {
        if (counter != controller.focusTimeoutCounter) {
            return
        }
        val completer = controller.runningActionCompleter ?: return
        controller.runningActionCompleter = null
        if (kind == 0) {
            completer.set(controller.focusSuccessful)
        } else {
            b_2.y("Cancelled by cancelFocusAndMetering()", completer)
        }
    }
}
