/*
 * Bundles many unrelated deferred jobs into one Runnable: each instance holds an integer kind and
 * a target object, and run switches on the kind, casts the target to the type that kind expects
 * and performs one action on it. A generic (target, kind) constructor serves most kinds, while
 * typed constructors fix kinds 1, 4 and 24, and kinds 1 and 4 also carry a second value. Several
 * branches take and clear a pending value or mark under a lock and do the slow work after leaving
 * it. Kind 10 passes font loading to an executor as a new kind 22 instance. Kind 11 lays out a
 * pulsing snapshot of an anchor view and a popup beside it.
 */
package app.tasks

import E.ImageProxy

import processing.SurfaceOutput

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.l
import androidx.camera.core.impl.M_2
import androidx.datastore.preferences.protobuf.v0_2
import androidx.fragment.app.B_2

import audio.AudioSource
import audio.AudioSourceState

import base.CameraOperation
import base.LatestImageAnalyzer
import base.ScheduledAction

import buffers.BufferLoader

import app.processing.CaptureSink

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior

import app.plugins.bridge.ErrorHandler
import app.plugins.bridge.Event
import common.OutputNode

import androidx.core.content.ContextCompat

import emoji.FontLoader

import entries.QueuedTask

import java.util.concurrent.ExecutorService

import androidx.core.provider.FontsContractCompat

import androidx.core.graphics.TypefaceCompat

import invalidation.InvalidationCallback

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import keys.PendingKeysWriter

import metadata.MetadataParser

import processing.OutputEdge
import processing.OutputMap
import processing.ProcessingTask
import processing.SurfaceManager

import queue.TaskQueue

import refcount.RefCounter

import screen.ViewPosition

import sheet.SettleTracker

import androidx.concurrent.futures.CallbackToFutureAdapter

import state.UserRecord

import store.KeyValues
import store.MetadataWriter

import tooltip.Direction
import tooltip.HoverPopupController
import tooltip.PopupClickListener
import tooltip.PopupView

import app.jallavo.OutputHandler
import app.jallavo.RecorderHolder

class TaskRunnable : Runnable {

    /**
     * Picks the branch of run and is set once by a constructor. Any value other than 0 to 28 falls
     * through to the else branch, which expects a target of type l.
     */
    @JvmField
    val kind : Int
    /**
     * The object the chosen branch acts on. Its type is checked only when run casts it, so a
     * target that does not match its kind fails there with a ClassCastException, not at
     * construction.
     */
    @JvmField
    val target: Any?
    // The second value of kinds 1 and 4: the callback, the image.
    private var argument: Any? = null

    //region taskType:1
    constructor(callback: InvalidationCallback, tables : Array<String>) {
        // The tables go into target and the callback into argument, and kind 1 in run reads them
        // back the same way round.
        this.kind = 1
        this.target = tables
        this.argument = callback
    }
    //endregion taskType:1

    //region taskType:4
    constructor(sink : CaptureSink, imageProxy : ImageProxy) {
        // The sink becomes target and the image becomes argument, so run can pass the image to the
        // sink's in-memory callback.
        this.kind = 4
        this.target = sink
        this.argument = imageProxy
    }
    //endregion taskType:4

    private fun loadEmojiFonts() {
        // Fetches the font, builds a typeface and parsed metadata from it, and reports the
        // resulting Event or any Throwable to the loader's callback. cleanUp follows either
        // report.
        val fontFetcher: FontLoader = this.target as FontLoader
        // The callback is checked under the loader's lock, and if none is set the fetch is skipped
        // entirely.
        synchronized(fontFetcher.lock) {
            if (fontFetcher.callback == null) {
                return // nobody waits for the result
            }
        }
        try {
            val result: FontsContractCompat.FontInfo = fontFetcher.fetchFonts()
            val resultCode = result.resultCode
            // An unavailable font only pauses on the lock and then fails at the next check,
            // because its code is not OK either. Any code other than OK ends in the catch block.
            if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                // only waits for the lock
                synchronized(fontFetcher.lock) {}
            }
            if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
                throw java.lang.RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
            }
            // The two trace sections are nested and each is closed in its own finally, so they
            // stay balanced even when typeface creation, file mapping or metadata parsing throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val newState: Event = try {
                // A null font helper throws here, and the outer catch turns that into onFailed
                // like any other failure.
                fontFetcher.fontHelper!!
                val typeface = TypefaceCompat.createFromFontInfo(
                    fontFetcher.context,
                    null,
                    arrayOf(result),
                    0
                )
                val buffer = BufferLoader.mapFile(
                    fontFetcher.context,
                    result.uri
                )
                // Both the typeface and the mapped buffer are required. If either is null the load
                // fails rather than delivering a partial Event.
                if (buffer == null || typeface == null) {
                    throw java.lang.RuntimeException("Unable to open file.")
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                try {
                    Event(typeface, MetadataParser.parse(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock with a safe call, so if it was cleared
            // while the font loaded, nothing is delivered.
            synchronized(fontFetcher.lock) {
                fontFetcher.callback?.onLoaded(newState)
            }
            // cleanUp runs on both the success path and the failure path, each time after the
            // callback has been told.
            fontFetcher.cleanUp()
        } catch (t: Throwable) {
            // Catching Throwable covers errors as well as exceptions, including anything thrown by
            // onLoaded itself, which is then reported through onFailed.
            synchronized(fontFetcher.lock) {
                fontFetcher.callback?.onFailed(t)
            }
            fontFetcher.cleanUp()
        }
    }

    /**
     * This form suits kinds that need only a target. argument stays null, so kinds 1 and 4 must be
     * built with their own constructors, or their casts in run fail.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    //region taskType:24
    constructor(errorHandler: ErrorHandler, flag : Boolean) {
        this.kind = 24
        this.target = errorHandler
    }
    //endregion taskType:24


    override fun run() {
        // Dispatches on kind. Each job runs on whichever thread calls run, except that kind 10
        // hands its work to an executor.
        when(this.kind) {
            0 -> {
                val tempTarget = this.target as ReadTask
                tempTarget.doRead()
            }
            1 -> {
                (this.argument as InvalidationCallback).onInvalidated(this.target as Array<String>)
            }
            2 -> {
                val analyzer = target as LatestImageAnalyzer
                // Under the analyzer's lock, postedImage is cleared and any cachedImage is moved
                // out, with the field set to null before analyze is called on it. A second run
                // then finds nothing cached and analyzes nothing.
                synchronized(analyzer.lock)
                {
                    analyzer.postedImage = null
                    val delayedFuture = analyzer.cachedImage
                    if (delayedFuture != null) {
                        analyzer.cachedImage = null
                        analyzer.analyze(delayedFuture)
                    }
                }
            }
            3 -> (target as CameraOperation).proceed()
            // inMemoryCallback must be set by the time this kind runs, because a null callback
            // throws here.
            4 -> {
                (this.target as CaptureSink).inMemoryCallback!!.onCaptureSuccess(this.argument as ImageProxy)
            }
            5 -> {
                // The mark on userId gates the write. The value is read and the mark cleared
                // together under the reference's lock, and the write happens after the lock is
                // released. If two runs follow one marked update, the first writes and the second
                // sees no mark and writes nothing.
                val stateMachine = target as UserRecord
                val userId = stateMachine.userId as AtomicMarkableReference<String?>
                val repeatEventListenerBroadcaster : String?
                var shouldFire = false
                synchronized(userId)
                {
                    if (userId.isMarked) {
                        repeatEventListenerBroadcaster = userId.reference
                        // Keeps the same reference and only clears the mark.
                        userId.set(repeatEventListenerBroadcaster, false)
                        shouldFire = true
                    } else
                        repeatEventListenerBroadcaster = null
                }
                if (shouldFire) {
                    (stateMachine.store as MetadataWriter).writeUserData(stateMachine.sessionId as String, repeatEventListenerBroadcaster)
                }
            }
            6 -> {
                // queuedWrite is set to null before the snapshot is taken, so anything that reads
                // it during the copy or the write finds it empty.
                val repeatManager = target as PendingKeysWriter
                (repeatManager.queuedWrite as AtomicReference<Any?>).set(null)
                var completeRepeatCount: Map<String, Int>?
                synchronized(repeatManager)
                {
                    // The locks nest: first on the writer, then on the KeyValues instance while
                    // its map is copied. The copy is a new HashMap wrapped as unmodifiable, so
                    // later edits to values do not reach the data being written.
                    val keysMap = repeatManager.keysMap as AtomicMarkableReference<KeyValues>
                    if (keysMap.isMarked) {
                        val variableRepeatManager = keysMap.reference
                        synchronized(variableRepeatManager)
                        {
                            completeRepeatCount = Collections.unmodifiableMap(HashMap<String, Int>(variableRepeatManager.values))
                        }
                        // The mark is cleared but the same KeyValues stays in place, so the next
                        // run writes only if something marks it again.
                        keysMap.set(keysMap.reference, false)
                    } else
                        completeRepeatCount = null
                }
                val keyData = completeRepeatCount
                // The write runs outside both locks, and only when a snapshot was taken.
                if (keyData != null) {
                    val user = repeatManager.user as UserRecord
                    (user.store as MetadataWriter).writeKeyData(user.sessionId as String, keyData, repeatManager.internal)
                }
            }
            7 -> {
                // The priority stays on the current thread after the task returns; it is
                // never reset here.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO)
                val task = this.target as Runnable
                task.run()
                return
            }
            8 -> {
                // Decrements first and checks afterwards. A count of 3 becomes 2 and returns, 1
                // becomes 0 and calls onReleased, and 0 becomes -1 and throws with "-1" as the
                // message, so the listener is not called for a release past zero.
                val counter = target as RefCounter
                if (--counter.count > 0) {
                    return
                }
                if (counter.count < 0) {
                    throw IllegalStateException(counter.count.toString())
                }
                counter.listener.onReleased()
            }
            9 -> {
                (this.target as CarouselLayoutManager).l0()
                return
            }
            10 -> {
                // Rather than loading fonts on the current thread, wraps the same loader in a kind
                // 22 task and submits it to the loader's executor. The returned Future is not
                // kept, so results arrive only through the loader's callback.
                val workTracker = this.target as FontLoader
                val task = TaskRunnable(workTracker, 22)
                (workTracker.executor as ExecutorService).submit(task)
            }
            11 -> {
                // Shows a snapshot highlight of the anchor and a popup beside it in RelativeLayout
                // containers. Both are positioned by margins computed from the anchor's
                // coordinates and the screen size.
                val hoverPopupLayout = this.target as HoverPopupController

                val anchor = hoverPopupLayout.anchorRef.get() as View

                val hPadding = hoverPopupLayout.directions
                val activityRef = hoverPopupLayout.activityRef
                // With no directions chosen yet, one is picked from the anchor's vertical
                // position, TOP for the upper half and BOTTOM otherwise, and the popup is created.
                // When directions already exist, the existing popup is used.
                if (hPadding.isEmpty())
                {

                    hPadding.add(if (ViewPosition.isInUpperHalf(activityRef.get() as Activity, anchor))
                        Direction.TOP
                    else
                        Direction.BOTTOM)

                    hoverPopupLayout.popup = hoverPopupLayout.createPopup()

                }

                // Placement needs both anchor coordinates to be non-negative and not both zero.
                // For example, (0, 0) or (-5, 40) dismisses the popup instead, while (0, 40) is
                // accepted.
                if (hoverPopupLayout.anchorX(anchor) >= 0 && hoverPopupLayout.anchorY(anchor) >= 0 &&
                    (hoverPopupLayout.anchorX(anchor) != 0 || hoverPopupLayout.anchorY(anchor) != 0)
                )
                {

                    val prevLayout: ViewGroup? = hoverPopupLayout.container

                    var bitmap : Bitmap? = null

                    // A zero-sized anchor gets no snapshot, since createBitmap needs a positive
                    // width and height. The highlight view is still created, just without a
                    // bitmap.
                    if (anchor.width != 0 && anchor.height != 0)
                    {

                        // The snapshot crops the drawing cache of the content view's first child
                        // at anchorX and anchorY. Those values must therefore be in that child's
                        // coordinate space for the crop to cover the anchor.
                        val child : View = HoverPopupController.contentView(activityRef.get() as Activity).getChildAt(0)
                        child.buildDrawingCache()

                        try
                        {

                            // createBitmap throws if the crop runs past the cache, for example x
                            // 900 plus width 300 on a 1080-wide cache. The catch below then leaves
                            // bitmap null.
                            bitmap = Bitmap.createBitmap(
                                child.drawingCache,
                                hoverPopupLayout.anchorX(anchor),
                                hoverPopupLayout.anchorY(anchor),
                                anchor.width,
                                anchor.height
                            )

                            try
                            {
                                // The cache is disabled and destroyed only after a successful
                                // crop. If the crop throws, these calls are skipped.
                                child.setDrawingCacheEnabled(false)
                                child.destroyDrawingCache()
                            }
                            catch (ignored : Exception) {
                                // the snapshot is kept even if the cache cannot be released
                            }

                        }
                        catch (ignored : Exception)
                        {
                            // no snapshot; the highlight stays empty
                        }

                    }

                    val highlightView = ImageView(activityRef.get() as Context).apply {

                        setImageBitmap(bitmap)
                        setOnClickListener(PopupClickListener(hoverPopupLayout, 0))

                    }

                    // The margins place the highlight over the anchor: screen
                    // 1080, x 100, width 200 gives a right margin of 1080 - 300 = 780.
                    val layout = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {

                        setMargins(
                            hoverPopupLayout.anchorX(anchor),
                            hoverPopupLayout.anchorY(anchor),
                            hoverPopupLayout.screenWidth(activityRef.get() as Context) - (anchor.width + hoverPopupLayout.anchorX(
                                anchor
                            )),
                            0
                        )

                    }

                    // Without a container the highlight is not shown, and its pulse animation is
                    // neither created nor started.
                    prevLayout?.let { container ->

                        val animatorSet =
                            ObjectAnimator.ofPropertyValuesHolder(
                                highlightView,
                                PropertyValuesHolder.ofFloat(
                                    "scaleX",
                                    1.05f
                                ),
                                PropertyValuesHolder.ofFloat(
                                    "scaleY",
                                    1.05f
                                )
                            ).apply {

                                // The pulse scales to 105% over 700 ms and then reverses back,
                                // repeating without end, so one full grow-and-shrink cycle takes
                                // 1.4 s.
                                duration = 700
                                startDelay = 0
                                repeatCount = ObjectAnimator.INFINITE
                                repeatMode = ObjectAnimator.REVERSE

                            }


                        animatorSet.start()

                        container.addView(highlightView, layout)

                    }

                    // popup is non-null after createPopup above. When directions were already set,
                    // it must have been assigned beforehand or this line throws.
                    val popup = hoverPopupLayout.popup!!
                    val popupContainer = hoverPopupLayout.container
                    val relativeLayout = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    // Only the first direction decides placement.
                    when (popup.directions[0] as Direction) {
                        // LEFT puts the popup to the right of the anchor, with a left margin at
                        // the anchor's right edge. With limitsWidth, the right margin is the space
                        // right of the anchor minus insetFor of that space; otherwise it is 0.
                        Direction.LEFT -> {

                            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

                            if (ViewPosition.isInUpperHalf(
                                    activityRef.get() as Activity,
                                    anchor
                                )
                            ) {

                                relativeLayout.setMargins(
                                    hoverPopupLayout.anchorX(anchor) + anchor.width,
                                    hoverPopupLayout.anchorY(anchor),
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.screenWidth(activityRef.get() as Context) - (anchor.width + hoverPopupLayout.anchorX(
                                        anchor
                                    )) - HoverPopupController.insetFor(
                                        hoverPopupLayout.screenWidth(
                                            activityRef.get() as Context
                                        ) - (anchor.width + hoverPopupLayout.anchorX(anchor))
                                    ) else 0,
                                    0
                                )

                                relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP)

                            } else {

                                // In the lower half the popup is bottom-aligned with the anchor.
                                // The bottom margin is screen height minus the anchor's bottom
                                // edge, for example 1920 - 1500 - 100 = 320.
                                relativeLayout.setMargins(
                                    hoverPopupLayout.anchorX(anchor) + anchor.width,
                                    0,
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.screenWidth(activityRef.get() as Context) - (anchor.width + hoverPopupLayout.anchorX(
                                        anchor
                                    )) - HoverPopupController.insetFor(
                                        hoverPopupLayout.screenWidth(
                                            activityRef.get() as Context
                                        ) - (anchor.width + hoverPopupLayout.anchorX(anchor))
                                    ) else 0,
                                    hoverPopupLayout.screenHeight(activityRef.get() as Context) - hoverPopupLayout.anchorY(
                                        anchor
                                    ) - anchor.height
                                )

                                relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                            }

                        }

                        // TOP places the popup below the anchor, with its top margin at anchorY
                        // plus the anchor's height. Like BOTTOM, it picks a side from the anchor's
                        // on-screen x from getLocationOnScreen rather than from anchorX.
                        Direction.TOP -> {

                            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP)

                            val point = Point()
                            ((activityRef.get() as Activity).getSystemService(
                                Context.WINDOW_SERVICE
                            ) as WindowManager).defaultDisplay.getSize(point)
                            val location = IntArray(2)
                            anchor.getLocationOnScreen(location)

                            // An anchor left of the screen's middle grows rightward from anchorX.
                            // For example, display width 1080 and screen x 300 give 540 > 300,
                            // which is the left-half case. Without limitsWidth both side margins
                            // are 0 and the popup spans the container.
                            if (point.x / 2 > location[0]) {

                                relativeLayout.setMargins(
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.anchorX(
                                        anchor
                                    ) else 0,
                                    hoverPopupLayout.anchorY(anchor) + anchor.height,
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.screenWidth(activityRef.get() as Context) - hoverPopupLayout.anchorX(
                                        anchor
                                    ) - HoverPopupController.insetFor(
                                        hoverPopupLayout.screenWidth(
                                            activityRef.get() as Context
                                        ) - hoverPopupLayout.anchorX(anchor)
                                    ) else 0,
                                    0
                                )

                            }
                            else
                            {

                                // For a right-half anchor, the left margin is the anchor's right
                                // edge minus insetFor(anchorX). The right margin is the space
                                // right of the anchor, so the popup ends at the anchor's right
                                // edge.
                                relativeLayout.setMargins(
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.anchorX(
                                        anchor
                                    ) + anchor.width - HoverPopupController.insetFor(
                                        hoverPopupLayout.anchorX(
                                            anchor
                                        )
                                    ) else 0,
                                    hoverPopupLayout.anchorY(anchor) + anchor.height,
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.screenWidth(activityRef.get() as Context) - hoverPopupLayout.anchorX(
                                        anchor
                                    ) - anchor.width else 0,
                                    0
                                )
                            }
                        }

                        // RIGHT puts the popup to the left of the anchor, with a right margin of
                        // screen width minus anchorX. With width 1080 and x 600, the popup's right
                        // edge sits 480 from the screen edge, at the anchor's left edge.
                        Direction.RIGHT -> {

                            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

                            if (ViewPosition.isInUpperHalf(
                                    activityRef.get() as Activity,
                                    anchor
                                )
                            ) {

                                relativeLayout.setMargins(
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.anchorX(
                                        anchor
                                    ) - HoverPopupController.insetFor(
                                        hoverPopupLayout.anchorX(
                                            anchor
                                        )
                                    ) else 0,
                                    hoverPopupLayout.anchorY(anchor),
                                    hoverPopupLayout.screenWidth(activityRef.get() as Context) - hoverPopupLayout.anchorX(
                                        anchor
                                    ),
                                    0
                                )

                                relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP)

                            } else {

                                // Same as the upper-half case, but the bottom margin aligns the
                                // popup's bottom with the anchor's bottom.
                                relativeLayout.setMargins(
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.anchorX(
                                        anchor
                                    ) - HoverPopupController.insetFor(
                                        hoverPopupLayout.anchorX(
                                            anchor
                                        )
                                    ) else 0,
                                    0,
                                    hoverPopupLayout.screenWidth(activityRef.get() as Context) - hoverPopupLayout.anchorX(
                                        anchor
                                    ),
                                    hoverPopupLayout.screenHeight(activityRef.get() as Context) - hoverPopupLayout.anchorY(
                                        anchor
                                    ) - anchor.height
                                )

                                relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                            }

                        }

                        // BOTTOM places the popup above the anchor. The bottom margin is screen
                        // height minus anchorY, for example 1920 - 1500 = 420, so the popup ends
                        // at the anchor's top. The left and right split matches the TOP case.
                        Direction.BOTTOM -> {

                            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                            val point = Point()
                            ((activityRef.get() as Activity).getSystemService(
                                Context.WINDOW_SERVICE
                            ) as WindowManager).defaultDisplay.getSize(point)
                            val location = IntArray(2)
                            anchor.getLocationOnScreen(location)

                            if (point.x / 2 > location[0]) {

                                relativeLayout.setMargins(
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.anchorX(
                                        anchor
                                    ) else 0,
                                    0,
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.screenWidth(activityRef.get() as Context) - hoverPopupLayout.anchorX(
                                        anchor
                                    ) - HoverPopupController.insetFor(
                                        hoverPopupLayout.screenWidth(
                                            activityRef.get() as Context
                                        ) - hoverPopupLayout.anchorX(anchor)
                                    ) else 0,
                                    hoverPopupLayout.screenHeight(activityRef.get() as Context) - hoverPopupLayout.anchorY(
                                        anchor
                                    )
                                )

                            } else {

                                relativeLayout.setMargins(
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.anchorX(
                                        anchor
                                    ) + anchor.width - HoverPopupController.insetFor(
                                        hoverPopupLayout.anchorX(
                                            anchor
                                        )
                                    ) else 0,
                                    0,
                                    if (hoverPopupLayout.limitsWidth()) hoverPopupLayout.screenWidth(activityRef.get() as Context) - hoverPopupLayout.anchorX(
                                        anchor
                                    ) - anchor.width else 0,
                                    hoverPopupLayout.screenHeight(activityRef.get() as Context) - hoverPopupLayout.anchorY(
                                        anchor
                                    )
                                )

                            }

                        }
                    }

                    // Holds the anchor's bounds in the same coordinates as the margins. For
                    // example, x 100, y 1500 and a size of 200 by 100 give (100, 1500, 300, 1600).
                    popup.mPopupAnchorRect = RectF(

                        hoverPopupLayout.anchorX(anchor).toFloat(),
                        hoverPopupLayout.anchorY(anchor).toFloat(),
                        hoverPopupLayout.anchorX(anchor)
                            .toFloat() + anchor.width,
                        hoverPopupLayout.anchorY(anchor)
                            .toFloat() + anchor.height
                    )

                    val context = popup.mContext.get() as Context

                    PopupView(context, popup).apply {

                        id = View.generateViewId()

                        // Grows the popup from zero to full size around its own centre in 200 ms.
                        // fillAfter keeps the full-size state once the animation ends.
                        val anim: Animation =

                            ScaleAnimation(
                                0f,
                                1f,
                                0f,
                                1f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f
                            ).apply {

                                fillAfter = true
                                startOffset = 0
                                duration = 200L

                            }

                        // Without a popup container the PopupView is built but neither animated
                        // nor added.
                        popupContainer?.let {
                            startAnimation(anim)
                            it.addView(this, relativeLayout)
                        }

                    }
                }
                else
                {

                    // Invalid anchor coordinates end here, and nothing is added to either
                    // container.
                    hoverPopupLayout.dismiss()

                }
            }
            // Fails the pending future with an exception, so no value is ever delivered to it.
            12 -> {
                (this.target as CallbackToFutureAdapter.Completer<*>).setException(

                    Exception("Failed to snapshot: OpenGLRenderer not ready.")

                )
            }
            13 -> {
                val output = this.target as SurfaceOutput
                output.close()
            }
            14 -> {
                val surfaceManager = this.target as SurfaceManager
                // closeRequested is set before checkClose, so the check already sees the request.
                surfaceManager.closeRequested = true
                surfaceManager.checkClose()
            }
            15 -> {
                (target as ScheduledAction).perform()
            }
            16 -> {
                (target as ProcessingTask).execute()
            }
            17 -> {

                (target as M_2).b()
            }
            // A null outputs map skips the loop. Otherwise each edge is disconnected and only then
            // marked closed.
            18 -> {
                ((target as OutputNode).outputs as OutputMap?)?.let { outputs ->

                    for (edge in outputs.values as Collection<OutputEdge>) {
                        android.support.v4.media.session.e_2.e()
                        edge.disconnect()
                        edge.closed = true
                    }

                }
            }
            19 -> {
                // Asks the input method to show the keyboard for this view, with SHOW_IMPLICIT
                // marking the request as not made explicitly by the user. A missing
                // InputMethodManager throws here.
                val view = target as View
                ContextCompat.getSystemService(
                    view.context,
                    InputMethodManager::class.java
                )!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            20 -> {
                val surfaceOutput = this.target as OutputHandler
                surfaceOutput.handle()
            }
            21 -> {
                val recorderHolder = this.target as RecorderHolder
                // Completes the holder's future with a null value.
                recorderHolder.completer.set(null)
            }
            22 -> {
                loadEmojiFonts()
            }
            23 -> {
                val audioInput = this.target as AudioSource
                // Stopping has an effect only from STARTED. The state becomes CONFIGURED before
                // onStopped runs, so onStopped already sees the new state. A released source only
                // logs, and any other state is left unchanged.
                when (audioInput.state) {
                    AudioSourceState.STARTED -> {
                        audioInput.changeState(AudioSourceState.CONFIGURED)
                        audioInput.onStopped()
                    }
                    AudioSourceState.RELEASED -> {
                        v0_2.e0("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                    }
                    else -> {
                        // no-op.
                    }
                }
            }
            24 -> {

                this.target as ErrorHandler

            }
            25 -> {
                val source = this.target as AudioSource
                // The interrupted flag is set in every state, but handleInterrupt runs only while
                // the source is STARTED.
                source.interrupted = true
                if (source.state == AudioSourceState.STARTED) {
                    source.handleInterrupt()
                }
            }
            26 -> {
                val bot = target as TaskQueue
                // Drains pending in order, running each head's action before removing it, so an
                // action that throws leaves its entry at the front. active is checked again after
                // every action, so an action that sets it stops the drain with the rest still
                // queued.
                while (true) {
                    val m = bot.pending

                    if (m.isEmpty()) break
                    if (bot.active != null) break

                    val message = m[0] as QueuedTask
                    message.action.run()

                    m.removeAt(0)
                }
            }
            27 -> {
                val tracker = this.target as SettleTracker
                // posted is cleared first, so it is false whichever branch follows.
                tracker.posted = false
                val bottomSheetBehavior = tracker.behavior as SideSheetBehavior<*>
                val delegate = bottomSheetBehavior.i
                // If there is no delegate, or continueSettling(true) returns false, r is called
                // with the target state only when h equals 2. Otherwise settle is called again
                // with the same target state.
                if (delegate == null || !delegate.continueSettling(true)) {
                    val state = bottomSheetBehavior.h
                    // still settling
                    if (state == 2)
                        bottomSheetBehavior.r(tracker.targetState)
                }
                else
                    tracker.settle(tracker.targetState)

            }
            28 -> {
                (target as B_2).invalidateMenu()
            }
            else -> {
                // Runs the value held in b at most once, because it is set to null after running
                // and a second run then does nothing. If that run throws, b is left set.
                val runnableHolder = target as l
                val pending = runnableHolder.b
                if (pending != null) {
                    pending.run()
                    runnableHolder.b = null
                }
            }
        }
    }
}
