/*
 * Reads album order data stored as JSON text in the albums table of an on-device SQLite database
 * and turns it into OrderList objects, keeping only file connectors whose screenDisplay equals
 * MainActivity.screenDisplay. rawEmptyQuery and getAlbumSizeMb both call loadOrders and work from
 * its filtered result. The pending-album checks read CurlActivity.imageCacheMap instead of the
 * database, and treat entries whose value is false as pending.
 */
package pellevia.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import jvt.AlbumOrdersModelItem
import jvt.JvtFile
import jvt.JvtFileConnector
import jvt.OrderList
import com.google.gson.Gson
import org.json.JSONArray
import provider.DbHelperProvider

class AlbumDbHelper(context: Context?) {
    /**
     * The database file must already exist under the app's database path, since OPEN_READWRITE
     * alone does not create it; a null context fails at the !! before any open.
     */
    val database =
        SQLiteDatabase.openDatabase(
            context!!.getDatabasePath("pelleviaMobile.db").path,
            null,
            SQLiteDatabase.OPEN_READWRITE,
        )

    private val readDatabase = database

    fun loadOrders(albumCode: String): OrderList {
        val cursor =
            database.rawQuery("SELECT orders from albums where code = ?", arrayOf(albumCode))
        // An album code with no row yields an empty OrderList, parsed from an empty JSON array,
        // rather than an error.
        if (cursor.count == 0) {
            cursor.close()
            return Gson().fromJson("[]", OrderList::class.java)
        }
        cursor.moveToFirst()
        val ordersText = cursor.getString(cursor.getColumnIndex("orders"))
        cursor.close()
        Log.e("DbHelper: ", "inside isTemporaryUrlAvailable if $ordersText")
        // Each order in the array needs a jvt_file_connectors array whose items nest a jvt_file
        // object; a missing key or a wrong type makes the getX calls throw JSONException.
        val jsonOrders = JSONArray(ordersText!!)
        val orders = OrderList()
        for (i: Int in 0..(jsonOrders.length() - 1)) {
            val jsonOrder = jsonOrders.getJSONObject(i)
            val jsonFiles = jsonOrder.getJSONArray("jvt_file_connectors")
            val files = ArrayList<JvtFileConnector>()
            for (j: Int in 0..(jsonFiles.length() - 1)) {
                val connector = jsonFiles.getJSONObject(j)
                val file = connector.getJSONObject("jvt_file")
                files.add(
                    JvtFileConnector(
                        connector.getString("code"),
                        JvtFile(
                            file.getString("code"),
                            file.getString("extension"),
                            file.getInt("mode"),
                            file.getString("name"),
                            file.getInt("size"),
                        ),
                        connector.getString("name"),
                        connector.getInt("screen_display"),
                    ),
                )
            }
            orders.add(
                AlbumOrdersModelItem(
                    jsonOrder.getString("code"),
                    jsonOrder.getInt("image_type"),
                    files,
                    jsonOrder.getInt("last_updated_at"),
                    jsonOrder.getString("original_file_name"),
                    jsonOrder.getInt("priority"),
                ),
            )
        }
        // Keeps only connectors for MainActivity.screenDisplay as it is at call time, so
        // results change with that value.
        for (order: AlbumOrdersModelItem in orders) {
            order.jvtFileConnectors =
                order.jvtFileConnectors?.filterTo(ArrayList()) { it?.screenDisplay == MainActivity.screenDisplay }
        }
        // This runs after the screenDisplay filter, so an order whose connectors all belong to
        // other displays is dropped: with screenDisplay 1, orders on displays 1 and 2 leave only
        // the first.
        orders.removeAll { it.jvtFileConnectors!!.isEmpty() }
        return orders
    }

    companion object {
        var instance: AlbumDbHelper? = null

        val pool = DbHelperProvider(2)
    }

    fun listPendingAlbums(albumCode: String): List<String> {
        // The returned list holds the keys of the entries mapped to false.
        val cacheMapCopy = CurlActivity.imageCacheMap.filterValues { !it }
        return cacheMapCopy.keys.toList()
    }

    fun isPendingListEmpty(albumCode: String): Boolean {
        val cacheMapCopy = CurlActivity.imageCacheMap.filterValues { !it }
        return cacheMapCopy.isEmpty()
    }

    fun hasNoPendingAlbums(albumCode: String): Boolean {
        val cacheMapCopy = CurlActivity.imageCacheMap.filterValues { !it }
        return cacheMapCopy.isEmpty()
    }

    /** The album's files (those loadOrders keeps) not yet downloaded, with their code and mode. */
    fun rawEmptyQuery(albumCode: String): Cursor {
        val codes = loadOrders(albumCode).flatMap { it.jvtFileConnectors.orEmpty() }.mapNotNull { it?.jvtFile?.code }
        // Each code gets its own placeholder and is bound as an argument, so three codes give "IN
        // (?,?,?)" with the codes in the same order.
        return database.rawQuery(
            "SELECT code, mode FROM jvt_files WHERE downloaded = 0 AND code IN (" + codes.joinToString(",") { "?" } + ")",
            codes.toTypedArray(),
        )
    }

    fun getAlbumSizeMb(albumCode: String): Int {
        // Each order adds only its first kept connector's file size, or 0 when it has no connector
        // or no size.
        val totalSize = loadOrders(albumCode)
            .fold(0) { s, a ->
                s + (a.jvtFileConnectors?.firstOrNull()?.jvtFile?.size ?: 0)
            }
        // Integer division truncates: a total of 3,500,000 gives 3 and a total of 500,000 gives 0,
        // while a total of exactly 0 gives 1.
        return if (totalSize != 0) totalSize / (1024 * 1024) else 1
    }
}
