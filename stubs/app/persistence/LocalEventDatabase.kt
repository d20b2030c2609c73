// Stand-in for DataTransport's SQLite event store: opens a real SQLite database (in memory, or the
// file at path) with the tables its callers use: events (transport_name, timestamp_ms),
// log_event_dropped (log_source, reason, events_dropped_count) and global_log_event_state
// (last_metrics_upload_ms, set to the clock's time when the store is made).
package app.persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.bridge.StoreFunction
import app.mapping.CursorMapper
import app.metrics.DropReason

interface LogStoreHolder

interface EventCleanupContext

class LocalEventDatabase(val clock: Clock, val config: Config, path: String? = null) : LogStoreHolder, EventCleanupContext {
    fun interface Clock {
        fun getTime(): Long
    }

    class Config(val maxAgeMillis: Long)

    private val database =
        (if (path == null) SQLiteDatabase.create(null) else SQLiteDatabase.openOrCreateDatabase(path, null)).apply {
            execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL)")
            execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL)")
            execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)")
            if (android.database.DatabaseUtils.queryNumEntries(this, "global_log_event_state") == 0L) {
                execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf(clock.getTime()))
            }
        }

    fun getDatabase(): SQLiteDatabase = database

    /** Adds count to the dropped events of logSource for reason. */
    fun recordDroppedEvents(count: Int, reason: DropReason, logSource: String?) {
        val update = database.compileStatement(
            "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source IS ? AND reason = ?"
        )
        update.bindLong(1, count.toLong())
        if (logSource == null) update.bindNull(2) else update.bindString(2, logSource)
        update.bindLong(3, reason.ordinal.toLong())
        if (update.executeUpdateDelete() == 0) {
            database.execSQL(
                "INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                arrayOf(logSource, reason.ordinal, count),
            )
        }
    }

    /** Runs function on the database in one transaction and returns its result. */
    fun inTransaction(function: StoreFunction): Any? {
        database.beginTransaction()
        try {
            val result = function.apply(database)
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /** The mapper's result for cursor, which is closed afterwards. */
        fun readCursor(cursor: Cursor, mapper: CursorMapper): Any = cursor.use { mapper.apply(it) }
    }
}
