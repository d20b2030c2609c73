// Stand-in for DataTransport's reading of the dropped-event rows (log_source, reason,
// events_dropped_count) into client metrics: the counts are gathered per log source in dropCounts,
// one item per source goes into the metrics builder, and the window runs from the store's last
// upload to its clock's time.
package app.mapping

import android.database.Cursor
import android.database.DatabaseUtils
import app.metrics.DropReason
import app.metrics.EventDropCounts
import app.persistence.LocalEventDatabase
import app.plugins.bridge.Event

class CursorMapper(
    private val store: LocalEventDatabase,
    private val dropCounts: HashMap<Any, Any>,
    private val event: Event,
    private val kind: Int,
) {
    fun apply(cursor: Cursor): Any {
        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val counts = dropCounts.getOrPut(cursor.getString(0) ?: "") { ArrayList<Pair<DropReason?, Long>>() }
                as ArrayList<Pair<DropReason?, Long>>
            counts.add(DropReason.entries.getOrNull(cursor.getInt(1)) to cursor.getLong(2))
        }
        event.items.addAll(dropCounts.entries.map { it.key to it.value })
        val lastUpload = DatabaseUtils.longForQuery(
            store.getDatabase(), "SELECT last_metrics_upload_ms FROM global_log_event_state", null
        )
        return EventDropCounts(event.items.toList(), lastUpload, store.clock.getTime())
    }
}
