// Stand-in for DataTransport's event-store functions, merged by kind. Kind 26, the only one made:
// the send contexts that have events stored, one per transport name.
package app.bridge

import android.database.sqlite.SQLiteDatabase
import app.runtime.SendContext

class StoreFunction(private val kind: Int) {
    fun apply(database: SQLiteDatabase): Any? {
        if (kind != 26) throw UnsupportedOperationException("store function $kind")
        database.rawQuery("SELECT DISTINCT transport_name FROM events", null).use { cursor ->
            val contexts = ArrayList<SendContext>()
            while (cursor.moveToNext()) contexts.add(SendContext(cursor.getString(0)))
            return contexts
        }
    }
}
