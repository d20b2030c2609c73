/*
 * Tests `DispatchTask`, whose `run` picks its behaviour from the kind number and applies it to the
 * target, argument and extra it was built with. Each test builds real objects for one kind, runs
 * it once or twice on the test thread, and checks the visible effect. The kinds covered are: a
 * crash reporter key check, emoji font loading, an audio source callback, encoder stop handling, a
 * LiveData observer swap, finished work, a camera provider announcement, ID tokens, Firebase
 * plugin constants, period queues, focus metering and label binding.
 */
package app.dispatch

import android.content.pm.ApplicationInfo
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.media.MediaCodec
import android.media.MediaFormat
import androidx.camera.core.impl.X_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.ExecutionListener
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import app.work.util.Utils
import audio.AudioSource
import audio.AudioSourceState
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import common.Holder
import crashreport.CrashReporter
import emoji.FontLoader
import encoder.EncoderCore
import encoder.EncoderState
import encoder.SurfaceInput
import firebaseapp.AppInstance
import focus.CameraControl
import focus.FocusController
import focus.ZoomRegion
import geometry.Point2
import io.flutter.plugins.camerax.f0_2
import io.flutter.plugins.camerax.t_2
import labels.LabelController
import labels.LabelEntry
import labels.LabelNode
import labels.LabelState
import models.Entry
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import periodqueue.PeriodQueueTracker
import player.Player
import player.PlayerBridge
import provider.CameraProviderHandle
import support.MeteringAction
import support.MeteringPoint
import timeline.Timeline
import work.WorkProcessor
import work.WorkRunner
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    /**
     * Argument order matches `DispatchTask`'s constructor, with the kind last. The task runs
     * synchronously.
     */
    private fun run(target: Any?, argument: Any?, extra: Any?, kind: Int) = DispatchTask(target, argument, extra, kind).run()

    @Test
    fun crashlyticsNullKeyRethrowsOnlyInDebuggableApps() {
        val app = RuntimeEnvironment.getApplication()
        val reporter = CrashReporter(CrashReporter.Controller(CrashReporter.Metadata(), app))
        // With the debuggable flag cleared, a null key is dropped without an exception.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        run(reporter, null, "value", 1)
        // With the flag set, the same null key must throw `IllegalArgumentException`.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        try {
            run(reporter, null, "value", 1)
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun emojiLoadingWithoutFontProviderFailsTheCallbackAndStopsTheExecutor() {
        val errors = ArrayList<Throwable>()
        val callback = object : Utils() {
            override fun onPoint(point: Point2, x: Float, y: Float) {}
            override fun onError(error: Throwable) {
                errors.add(error)
            }
            override fun onEntry(entry: Entry) {}
        }
        // Core size 0, at most one thread, and a one-second keep-alive. The test checks the task
        // shuts this executor down after the failure.
        val executor = ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue())
        run(FontLoader(RuntimeEnvironment.getApplication()), callback, executor, 6)
        // The callback must receive exactly one error, with this exact message.
        assertEquals("EmojiCompat font provider not available on this device.", errors.single().message)
        assertTrue(executor.isShutdown)
    }

    @Test
    fun audioSourceCallbackIsSetOnlyWhileConfigured() {
        val source = AudioSource(AudioSourceState.CONFIGURED)
        val holder = Holder("callback")
        // The source is `CONFIGURED`, so the holder is stored as its callback.
        run(source, null, holder, 7)
        assertEquals(holder, source.callback)
        try {
            // A `STARTED` source must reject the call with an `AssertionError`.
            run(AudioSource(AudioSourceState.STARTED), null, holder, 7)
            fail()
        } catch (expected: AssertionError) {
        }
    }

    @Test
    fun encoderFlushesSurfaceInputOrStopsThenHonoursThePendingState() {
        // An AVC encoder, which both encoder cores wrap.
        val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        val surfaceEncoder = EncoderCore(codec, SurfaceInput(), "VideoEncoder", false)
        surfaceEncoder.setState(EncoderState.STARTED)
        // The extra runnable moves the encoder into a pending state during the stop. Afterwards
        // the encoder follows that state: `PENDING_START_PAUSED` leads to `PAUSED`. An encoder
        // with a `SurfaceInput` is flushed.
        run(surfaceEncoder, arrayListOf<Any>(), Runnable { surfaceEncoder.setState(EncoderState.PENDING_START_PAUSED) }, 10)
        assertTrue(surfaceEncoder.flushed)
        assertEquals(EncoderState.PAUSED, surfaceEncoder.state)

        val bufferEncoder = EncoderCore(codec, null, "AudioEncoder", false)
        bufferEncoder.setState(EncoderState.STARTED)
        run(bufferEncoder, arrayListOf<Any>(), Runnable { bufferEncoder.setState(EncoderState.PENDING_RELEASE) }, 10)
        // With no surface input there is no flush, and `PENDING_RELEASE` leads to `RELEASED`.
        assertFalse(bufferEncoder.flushed)
        assertEquals(EncoderState.RELEASED, bufferEncoder.state)
    }

    @Test
    fun liveDataObserverIsSwitchedToTheNewOne() {
        val liveData = MutableLiveData<Any?>()
        val seen = ArrayList<String>()
        // Each observer records what it sees with its own prefix, so the list shows which one
        // still listens.
        val old = X_2(Runnable::run) { seen.add("old $it") }
        val new = X_2(Runnable::run) { seen.add("new $it") }
        liveData.observeForever(old)
        run(Holder(liveData), old, new, 15)
        liveData.value = 5
        // Only the new observer sees the value 5, so the old one was removed and the new one
        // added.
        assertEquals(listOf("new 5"), seen)
    }

    @Test
    fun executedWorkRemovesOnlyItsOwnRunnerAndTellsTheListeners() {
        val processor = WorkProcessor()
        val told = ArrayList<Pair<WorkGenerationalId, Boolean>>()
        processor.listeners.add(ExecutionListener { id, reschedule -> told.add(id to reschedule) })
        val runner = WorkRunner(WorkSpec("a", "Worker"))
        processor.runners["a"] = runner
        // The stored runner is the one that finished, so it is removed. The future's `false` is
        // passed to the listeners.
        run(processor, SettableFuture.create<Boolean>().apply { set(false) }, runner, 17)
        assertNull(processor.getWorkRunner("a"))

        val newer = WorkRunner(WorkSpec("a", "Worker"))
        processor.runners["a"] = newer
        // A newer runner now sits under the same id, so the finished runner's run must leave it in
        // place. The failed future is reported to the listeners as `true`.
        run(processor, SettableFuture.create<Boolean>().apply { setException(Exception()) }, runner, 17)
        assertEquals(newer, processor.getWorkRunner("a"))
        // Both runs report the same generational id, ("a", 0).
        assertEquals(listOf(WorkGenerationalId("a", 0) to false, WorkGenerationalId("a", 0) to true), told)
    }

    @Test
    fun cameraProviderIsMadeKnownToDartOnce() {
        val sent = ArrayList<Any?>()
        val messenger = g8.BinaryMessenger { channel, message, _ -> sent.add(channel to message) }
        val instances = f0_2()
        val provider = CameraProviderHandle()
        val results = ArrayList<Any?>()
        val result = object : t_2 {
            override fun success(result: Any?) {
                results.add(result)
            }
            override fun e(error: Throwable) {
                results.add(error)
            }
        }
        // Run twice with the same provider: the create message is sent only once.
        repeat(2) { run(android.util.Pair(messenger, instances), Futures.immediateFuture(provider), result, 19) }
        val id = instances.e(provider)
        // The single message goes on the create channel, carrying the id read back for the
        // provider.
        assertEquals(listOf("dev.flutter.pigeon.ProcessCameraProviderFlutterApi.create" to arrayListOf(id)), sent)
        // Each run still succeeds, both with the same id.
        assertEquals(listOf(id, id), results)
    }

    @Test
    fun idTokenWithoutSignedInUserFailsWithNoUser() {
        val errors = ArrayList<Throwable>()
        val result = object : t_2 {
            override fun success(result: Any?) = fail()
            override fun e(error: Throwable) {
                errors.add(error)
            }
        }
        // The default app has no signed-in user, so the result must fail.
        run(io.flutter.plugins.firebase.auth.o_2("[DEFAULT]"), result, true, 20)
        // The failure must be an `AuthError` with code `NO_CURRENT_USER`.
        assertEquals("NO_CURRENT_USER", (errors.single() as autherrors.AuthError).code)
    }

    @Test
    fun firebasePluginMapsFollowTheirInput() {
        val crashlytics = TaskCompletionSource<Any?>()
        // For the default app, the crashlytics map carries the enabled flag passed to
        // `AppInstance`.
        run(null, crashlytics, AppInstance("[DEFAULT]", emptyMap(), true), 22)
        assertEquals(mapOf("isCrashlyticsCollectionEnabled" to true), crashlytics.task.result)
        val other = TaskCompletionSource<Any?>()
        // For any other app, the result is an empty map.
        run(null, other, AppInstance("other", emptyMap(), true), 22)
        assertEquals(emptyMap<Any, Any>(), other.task.result)

        val messaging = TaskCompletionSource<Any?>()
        // The `enabled` value is copied into the result as `isAutoInitEnabled`.
        run(messagingplugin.MessagingPluginHost(), mapOf("enabled" to false), messaging, 24)
        assertEquals(mapOf("isAutoInitEnabled" to false), messaging.task.result)
        val missing = TaskCompletionSource<Any?>()
        // An input without `enabled` fails the task instead of producing a map.
        run(messagingplugin.MessagingPluginHost(), emptyMap<String, Any>(), missing, 24)
        assertNotNull(missing.task.exception)
    }

    @Test
    fun periodQueueFollowsTheBuiltListAndFindsTheCurrentPeriod() {
        val first = PeriodId("p1")
        val second = PeriodId("p2")
        val tracker = PeriodQueueTracker()
        val bridge = PlayerBridge(PlayerBridge.AnalyticsCollector(Player(Timeline(listOf("p0", "p2")), 1), tracker))
        // The builder lists `first` then `second`, and `second` is also passed as the extra.
        run(bridge, ImmutableList.builder<PeriodId>().add(first, second), second, 23)
        assertEquals(listOf(first, second), tracker.queue)
        // The test expects `first` to be playing, and `second` to be both reading and current.
        assertEquals(first, tracker.playingPeriod)
        assertEquals(second, tracker.readingPeriod)
        assertEquals(second, tracker.currentPeriod)
        // Only the current period's timeline is recorded.
        assertEquals(setOf(second), tracker.timelines.keys)
    }

    @Test
    fun focusMeteringNeedsASupportedPointAndReplacesTheRunningAction() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Only one autofocus region is supported, so at most one AF rectangle can be used.
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1)
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        // The crop region is 4000×3000, which is used to turn normalized points into pixel
        // rectangles.
        val controller = FocusController(CameraControl(characteristics, ZoomRegion(Rect(0, 0, 4000, 3000))), scheduler, true)
        val previous = CallbackToFutureAdapter.getFuture<Any?> { controller.runningActionCompleter = it; "previous" }
        val outside = MeteringPoint(1.5f, 0.5f, 0.1f)
        val completer = arrayOfNulls<CallbackToFutureAdapter.Completer<Any?>>(1)
        val future = CallbackToFutureAdapter.getFuture<Any?> { completer[0] = it; "action" }
        // The only AF point lies outside the frame (x is 1.5). The action finishes at once, and
        // the already running action is left alone.
        run(controller, completer[0], MeteringAction(listOf(outside), listOf(MeteringPoint(0.5f, 0.5f, 0.1f)), emptyList(), 0), 25)
        assertTrue(future.isDone)
        assertFalse(previous.isDone)

        val next = CallbackToFutureAdapter.getFuture<Any?> { completer[0] = it; "action" }
        // The outside point is dropped and the centre point is used. The new action stays pending
        // and the previous one is completed.
        run(controller, completer[0], MeteringAction(listOf(outside, MeteringPoint(0.5f, 0.5f, 0.1f)), emptyList(), emptyList(), 0), 25)
        assertFalse(next.isDone)
        assertTrue(previous.isDone)
        // Size 0.1 of the 4000 width gives 400. Centred on (2000, 1500), that yields 1800–2200 by
        // 1300–1700.
        assertArrayEquals(arrayOf(Rect(1800, 1300, 2200, 1700)), controller.afRects.map { it.rect }.toTypedArray())
        assertTrue(controller.afTriggered)
        assertNotNull(controller.timeoutHandle)
        // Autofocus is triggered and a timeout is scheduled, while the test expects no auto-cancel
        // handle.
        assertNull(controller.autoCancelHandle)
        // Stops the scheduler so the pending timeout does not outlive the test.
        scheduler.shutdownNow()
    }

    @Test
    fun labelBindingIsStoredAtTheNodeIndex() {
        val state = LabelState(LabelController())
        // Kind 99 stores the label on the state and registers the node's binding under the node's
        // index, 3.
        run(LabelEntry(Holder(state)), "Title", LabelNode("binding", 3), 99)
        assertEquals("Title", state.label)
        assertEquals(mapOf(3 to "binding"), state.controller.host.registry.bindings)
    }
}
