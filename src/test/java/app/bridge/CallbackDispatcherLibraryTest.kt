/*
 * Drives CallbackDispatcher directly, with no method channel, building it from a plain object and
 * an int that picks the branch. With the event store, 20 prunes expired events, 19 reads the drop
 * counts and 21 clears them, and any other kind schedules uploads. The other tests use kind 0 with
 * rotators, a clock and a request context.
 */
package app.bridge

import android.database.DatabaseUtils
import app.camera.Source
import app.clock.ClockParams
import app.media.TrackInfo
import app.metrics.EventDropCounts
import app.persistence.LocalEventDatabase
import app.processing.PreviewRotator
import app.processing.SurfaceKey
import app.selection.RequestContext
import app.selection.RequestRecord
import app.upload.ReportSender
import app.upload.StoreWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library branches of CallbackDispatcher (the method channel is tested with MainActivity). */
@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherLibraryTest {
    @Test
    fun theEventStoreDropsOldEventsCountsThemPerTransportAndResetsTheCounts() {
        // The store reads the clock through the lambda, so assigning now later moves its time
        // without rebuilding it.
        var now = 1_000_000L
        val store = LocalEventDatabase({ now }, LocalEventDatabase.Config(600_000L))
        val db = store.getDatabase()
        // The cutoff is 1,000,000 − 600,000 = 400,000. The events at 100,000, 300,000 and 200,000
        // go, two cct and one fll; the event at exactly 400,000 is not older and stays, as does
        // the one at 900,000.
        for ((transport, time) in listOf("cct" to 100_000L, "cct" to 300_000L, "fll" to 200_000L, "cct" to 400_000L, "fll" to 900_000L)) {
            db.execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES (?, ?)", arrayOf(transport, time))
        }

        // Older than the clock less the maximum age (400,000): three events go.
        assertEquals(3, CallbackDispatcher(store, 20).runStorageTask())
        assertEquals(2L, DatabaseUtils.queryNumEntries(db, "events"))
        val drops = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped ORDER BY log_source", null)
            .use { c -> generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getInt(1), c.getInt(2)) else null }.toList() }
        // ORDER BY keeps cct before fll; reason 0 is what the pruning records for both.
        assertEquals(listOf(Triple("cct", 0, 2), Triple("fll", 0, 1)), drops)
        val metrics = CallbackDispatcher(store, 19).runStorageTask() as EventDropCounts
        // The sources are sorted before comparing, so the test does not rest on the order of the
        // items.
        assertEquals(listOf("cct", "fll"), metrics.items.map { (it as Pair<*, *>).first }.sortedBy { it as String })

        now = 2_000_000L
        // Kind 21 with the wrapped store gives null, empties the drop table and records the new
        // clock value, 2,000,000, as the last metrics upload.
        assertEquals(null, CallbackDispatcher(StoreWrapper(store), 21).runStorageTask())
        assertEquals(0L, DatabaseUtils.queryNumEntries(db, "log_event_dropped"))
        assertEquals(2_000_000L, DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null))

        // Any other kind schedules one upload per transport that has events left.
        val scheduled = mutableListOf<Triple<String, Int, Boolean>>()
        CallbackDispatcher(ReportSender(store) { ctx, attempt, force -> scheduled += Triple(ctx.transportName, attempt, force) }, 0)
            .runStorageTask()
        // The two events left, cct at 400,000 and fll at 900,000, give one call per transport,
        // each with attempt 1 and not forced.
        assertEquals(listOf(Triple("cct", 1, false), Triple("fll", 1, false)), scheduled.sortedBy { it.first })
    }

    @Test
    fun rotationsLessTheOffsetAreMirroredAndKeptWithin0To359() {
        val rotators = List(3) { PreviewRotator() }
        // linkedMapOf keeps insertion order, so rotators[i] pairs with the i-th key.
        val outputs = linkedMapOf(
            SurfaceKey(270, false) to rotators[0],
            SurfaceKey(0, true) to rotators[1],
            SurfaceKey(90, false) to rotators[2],
        )
        CallbackDispatcher(outputs, 0).rotateAll(Source(90))
        // With an offset of 90, 270 gives 180 and 90 gives 0, while the mirrored 0 entry gives
        // 270, so every result stays within 0 to 359. Every target rotation is expected to be -1.
        assertEquals(listOf(180, 270, 0), rotators.map { it.rotationDegrees })
        assertEquals(listOf(-1, -1, -1), rotators.map { it.targetRotation })
    }

    @Test
    fun timestampsBecomeSampleIndicesWithinTheStream() {
        val seeker = CallbackDispatcher(ClockParams(44_100, 100_000L), 0)
        // 2,000,000 µs is 2 s, and 2 × 44,100 = 88,200. Ten seconds would be 441,000, so it is
        // clamped to the last index, 99,999; a negative time clamps to 0.
        assertEquals(88_200L, seeker.clampTimestamp(2_000_000L))
        assertEquals(99_999L, seeker.clampTimestamp(10_000_000L))
        assertEquals(0L, seeker.clampTimestamp(-5L))
    }

    @Test
    fun aGroupGetsOneRecordPerTrackWithItsSupport() {
        val parameters = RequestContext()
        val group = TrackInfo(3)
        // The support array has four entries but the group has three tracks, so only the first
        // three are used; renderer index 2 is copied into every record.
        val records = CallbackDispatcher(parameters, 0).createSampleBatch(2, group, intArrayOf(4, 3, 0, 9))
            .map { it as RequestRecord }
        assertEquals(listOf(0, 1, 2), records.map { it.trackIndex })
        assertEquals(listOf(4, 3, 0), records.map { it.support })
        assertEquals(listOf(2, 2, 2), records.map { it.rendererIndex })
        records.forEach { assertSame(group, it.group); assertSame(parameters, it.parameters) }
    }
}
