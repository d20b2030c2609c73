/*
 * Exercises two `DispatchTask2` kinds. Kind 0 hands a `TimedSource` to a `RecordingSession` and
 * sets its duration flags, data type and preparation state. Kind 23 moves a `VideoSource` to a new
 * `SourceState`, changing `stopPending`, the timeout future and the audio encoder along the way.
 * Each run executes synchronously on the test thread.
 */
package app.dispatch

import app.jallavo.AudioEncoder
import app.jallavo.SourceState
import app.jallavo.VideoSource
import app.timing.FixedTimestampSource
import app.timing.TimedSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class DispatchTask2Test {
    /**
     * The duration the tests use for a source of unknown length.
     */
    private val unset = Long.MIN_VALUE + 1L

    private class Source(val durationUs: Long) : TimedSource {
        override fun duration() = durationUs

        override fun isTimed() = true
    }

    @Test
    fun aSourceOfUnknownLengthIsLiveAndAPreparedSessionHearsOfIt() {
        val heard = mutableListOf<Triple<Long, Boolean, Boolean>>()
        val session = RecordingSession(object : RecordingSession.Listener {
            override fun onSourceInfoChanged(durationUs: Long, isSeekable: Boolean, isLive: Boolean) {
                heard += Triple(durationUs, isSeekable, isLive)
            }
        })
        session.prepared = true
        val live = Source(unset)
        // A prepared session stores the source, marks its duration as unknown, takes data type 7,
        // and tells the listener (unset, seekable, live).
        DispatchTask2(0, session, live).run()
        assertSame(live, session.timedSource)
        assertTrue(session.durationUnknown)
        assertEquals(7, session.dataType)
        assertEquals(listOf(Triple(unset, true, true)), heard)

        // A known length is never live.
        session.lengthKnown = true
        DispatchTask2(0, session, live).run()
        assertFalse(session.durationUnknown)
        assertEquals(1, session.dataType)

        // With stream headers the session gets an unseekable source, but keeps the real duration;
        // an unprepared session finishes preparing instead of being told.
        val fresh = RecordingSession(session.listener)
        fresh.captureCompleter = Any()
        DispatchTask2(0, fresh, Source(5_000L)).run()
        // The session's source is a `FixedTimestampSource` reporting the unset duration, while
        // `duration` keeps the real 5000.
        assertEquals(unset, (fresh.timedSource as FixedTimestampSource).duration())
        assertEquals(5_000L, fresh.duration)
        assertEquals(1, fresh.dataType)
        assertTrue(fresh.prepared)
        // Two calls reached the listener, both from the prepared `session`. `fresh` shares that
        // listener but was unprepared, so its run added nothing.
        assertEquals(2, heard.size)
    }

    @Test
    fun videoSourceTransitionsStopOrResetAndCancelTheTimeout() {
        // `Runnable::run` as the executor makes anything the source posts run inline.
        val video = VideoSource(Runnable::run)
        video.sourceState = SourceState.ACTIVE_NON_STREAMING
        video.stopPending = true
        // Inactive with no recording: reset.
        DispatchTask2(23, video, SourceState.INACTIVE).run()
        assertFalse(video.stopPending)

        // Inactive again: no transition, nothing happens.
        video.activeRecording = Any()
        // The state is already `INACTIVE`, so even with a recording present nothing changes.
        DispatchTask2(23, video, SourceState.INACTIVE).run()
        assertFalse(video.stopPending)

        // Active, then inactive with a recording: the stop is pending and the audio encoder finished.
        val timeout = CompletableFuture<Unit>()
        video.timeoutFuture = timeout
        // Becoming active cancels any pending timeout and records the new state.
        DispatchTask2(23, video, SourceState.ACTIVE_NON_STREAMING).run()
        assertTrue(timeout.isCancelled)
        assertEquals(SourceState.ACTIVE_NON_STREAMING, video.sourceState)
        video.audioEncoder = AudioEncoder { }
        // Going inactive with a recording present sets `stopPending`, finishes and drops the audio
        // encoder, and records `INACTIVE`.
        DispatchTask2(23, video, SourceState.INACTIVE).run()
        assertTrue(video.stopPending)
        assertNull(video.audioEncoder)
        assertEquals(SourceState.INACTIVE, video.sourceState)
    }
}
