/*
 * Covers TaskRunnable, whose constructor argument and int code decide what run does. The cases are
 * delivering a captured image to an in-memory callback, passing table names to an invalidation
 * callback, interrupting an audio source (code 25), loading emoji fonts on the loader's executor
 * (10), releasing one reference from a RefCounter (8) and draining a TaskQueue (26). Each test
 * builds the target, wraps it, runs it directly or through an executor, and then checks the
 * target's state or what its callbacks received. Failures inside run reach the caller as
 * exceptions, except the font failure, which goes to the loader's callback.
 */
package app.tasks

import E.ImageProxy
import android.content.Context
import android.net.Uri
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat.FontFamilyResult
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper
import app.plugins.bridge.Event
import app.processing.CaptureSink
import audio.AudioSource
import audio.AudioSourceState
import emoji.FontLoader
import emoji.MetadataCallback
import entries.QueuedTask
import invalidation.InvalidationCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import queue.TaskQueue
import refcount.RefCounter
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    /**
     * This is a 4x2 image stub; the tests only check that this same object is passed through.
     */
    private val image = object : ImageProxy {
        override fun f() = 35
        override fun g() = emptyArray<ImageProxy.Plane>()
        override fun getWidth() = 4
        override fun getHeight() = 2
        override fun i() = null
        override fun close() {}
    }

    /**
     * Counts handleInterrupt calls so a test can tell a flagged interrupt apart from a handled
     * one.
     */
    private class InterruptCounter(state: AudioSourceState) : AudioSource(state) {
        var handled = 0

        override fun handleInterrupt() {
            handled++
        }
    }

    @Test
    fun capturedImageReachesTheInMemoryCallbackWhichMustBePresent() {
        val received = ArrayList<ImageProxy>()
        val callback = object : CaptureSink.InMemoryCallback {
            override fun onCaptureSuccess(image: ImageProxy) {
                received.add(image)
            }
        }
        // The executor runs each task on the calling thread, so received is already filled when
        // the next line checks it.
        val sink = CaptureSink(Executor { it.run() }, callback, null)
        sink.executor.execute(TaskRunnable(sink, image))
        assertSame(image, received.single())
        try {
            // The in-memory callback is null here and the holder holds only nulls, so run throws
            // NullPointerException rather than delivering the image.
            TaskRunnable(CaptureSink(sink.executor, null, CaptureSink.CallbackHolder(null, null)), image).run()
            fail()
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun invalidationTellsTheCallbackItsTables() {
        var told: Array<String>? = null
        val callback = object : InvalidationCallback {
            override fun onInvalidated(tables: Array<String>) {
                told = tables
            }
        }
        // The array reaches the callback with its contents and order unchanged.
        TaskRunnable(callback, arrayOf("albums", "events")).run()
        assertArrayEquals(arrayOf("albums", "events"), told)
    }

    @Test
    fun interruptionIsFlaggedInEveryStateAndHandledOnlyWhileStarted() {
        val started = InterruptCounter(AudioSourceState.STARTED)
        // In STARTED, the interrupted flag is set and handleInterrupt runs once.
        TaskRunnable(started, 25).run()
        assertTrue(started.interrupted)
        assertEquals(1, started.handled)
        val configured = InterruptCounter(AudioSourceState.CONFIGURED)
        // In CONFIGURED, the flag is still set, but handleInterrupt is not called.
        TaskRunnable(configured, 25).run()
        assertTrue(configured.interrupted)
        assertEquals(0, configured.handled)
    }

    @Test
    fun fontLoaderLoadsOnItsExecutorAndReportsAFontThatIsNotOk() {
        val helper = object : FontProviderHelper() {
            // The overall status is STATUS_OK, but the single font carries result code 1, which
            // the loader reports as a failure.
            override fun fetchFonts(context: Context, request: FontRequest) =
                FontFamilyResult(FontFamilyResult.STATUS_OK, arrayOf(FontInfo(Uri.EMPTY, 0, 400, false, 1)))
        }
        val loader = FontLoader(RuntimeEnvironment.getApplication(), FontRequest("provider", "package", "emoji", emptyList()), helper)
        val failures = ArrayList<Throwable>()
        loader.callback = object : MetadataCallback {
            override fun onLoaded(metadata: Event) {}

            override fun onFailed(throwable: Throwable) {
                failures.add(throwable)
            }
        }
        val executor = Executors.newSingleThreadExecutor()
        loader.executor = executor
        // run hands the load to the executor; shutting it down and waiting for termination makes
        // sure the load has finished before the checks.
        TaskRunnable(loader, 10).run()
        executor.shutdown()
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
        // The font's result code appears in parentheses at the end of the message.
        assertEquals("fetchFonts result is not OK. (1)", failures.single().message)
        // After reporting the failure, the loader drops its callback.
        assertNull(loader.callback)
    }

    @Test
    fun releaseFiresTheListenerOnceAtZeroAndRefusesOneReleaseTooMany() {
        var released = 0
        // The count starts at 2: the first release leaves 1, the second reaches 0 and fires
        // onReleased, and the third would drop to -1 and throws with that count as its message.
        val release = TaskRunnable(RefCounter(2, object : RefCounter.Listener {
            override fun onReleased() {
                released++
            }
        }), 8)
        release.run()
        assertEquals(0, released)
        release.run()
        assertEquals(1, released)
        try {
            release.run()
            fail()
        } catch (expected: IllegalStateException) {
            assertEquals("-1", expected.message)
        }
        // The refused release does not fire the listener a second time.
        assertEquals(1, released)
    }

    @Test
    fun queueDrainsInOrderStopsOnceATaskIsActiveAndKeepsAFailingTask() {
        val queue = TaskQueue()
        val ran = ArrayList<String>()
        // Tasks run in list order; b sets active, so draining stops before c, which stays pending.
        queue.pending.add(QueuedTask { ran.add("a") })
        queue.pending.add(QueuedTask { ran.add("b"); queue.active = "b" })
        queue.pending.add(QueuedTask { ran.add("c") })
        TaskRunnable(queue, 26).run()
        assertEquals(listOf("a", "b"), ran)
        assertEquals(1, queue.pending.size)
        queue.active = null
        val failing = QueuedTask { throw IllegalStateException() }
        // failing is put at the head of the queue so it runs first.
        queue.pending.add(0, failing)
        try {
            TaskRunnable(queue, 26).run()
            fail()
        } catch (expected: IllegalStateException) {
        }
        // The task that threw is still at the head of pending, the exception passed out of run,
        // and no other task ran after it.
        assertSame(failing, queue.pending.first())
        assertEquals(listOf("a", "b"), ran)
    }
}
