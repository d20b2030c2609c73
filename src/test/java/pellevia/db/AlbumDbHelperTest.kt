/*
 * Builds the app database from the shipped schema with two albums, each storing its orders as JSON
 * text. It then checks how AlbumDbHelper filters orders by MainActivity.screenDisplay and sums
 * their sizes in megabytes. screenDisplay is a shared static, so each test sets it before calling
 * the helper, and tearDown restores the value seen when the test instance was made.
 */
package pellevia.db

import android.database.sqlite.SQLiteDatabase
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlbumDbHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Read when the test instance is created, before any test changes it.
     */
    private val oldDisplay = MainActivity.screenDisplay

    /**
     * JSON for one connector: screen_display is the display it belongs to, and size is its file's
     * byte count.
     */
    private fun connector(code: String, display: Int, size: Int) =
        """{"code":"$code","name":"$code","screen_display":$display,
            "jvt_file":{"code":"$code","extension":".jpg","mode":1,"name":"$code","size":$size}}"""

    private fun order(code: String, type: Int, vararg connectors: String) =
        """{"code":"$code","image_type":$type,"last_updated_at":10,"original_file_name":"$code.jpg",
            "priority":1,"jvt_file_connectors":[${connectors.joinToString(",")}]}"""

    @Before
    fun setUp() {
        // The databases folder may not exist yet, and SQLite does not create parent folders.
        val path = context.getDatabasePath("pelleviaMobile.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(path, null).use { db ->
            PelleviaSchema.create(db)
            val orders = "[" + listOf(
                // Its first connector for display 2 is the second one.
                order("o1", 1, connector("f1-phone", 1, 1_000_000), connector("f1-tab", 2, 2_500_000)),
                order("o2", 3, connector("f2-phone", 1, 4_000_000)),
                order("o3", 2, connector("f3-tab", 2, 700_000)),
            ).joinToString(",") + "]"
            // The JSON is bound as an argument, so its quotes need no escaping inside the SQL.
            db.execSQL("INSERT INTO albums (code, orders) VALUES ('A', ?)", arrayOf(orders))
            db.execSQL("INSERT INTO albums (code, orders) VALUES ('small', ?)", arrayOf("[" + order("s", 1, connector("s1", 2, 0)) + "]"))
        }
    }

    @After
    fun tearDown() {
        MainActivity.screenDisplay = oldDisplay
    }

    @Test
    fun ordersKeepOnlyTheConnectorsOfTheScreenDisplayAndOrdersLeftEmptyGo() {
        val helper = AlbumDbHelper(context)
        MainActivity.screenDisplay = 2
        val tablet = helper.loadOrders("A")
        // o2 has only a display 1 connector, so display 2 drops that order, and o1 keeps only
        // f1-tab.
        assertEquals(listOf("o1", "o3"), tablet.map { it.code })
        assertEquals(listOf("f1-tab"), tablet[0].jvtFileConnectors!!.map { it.jvtFile!!.code })

        MainActivity.screenDisplay = 1
        val phone = helper.loadOrders("A")
        assertEquals(listOf("o1", "o2"), phone.map { it.code })
        assertEquals(3, phone[1].imageType)
        assertEquals(listOf(".jpg"), phone[1].jvtFileConnectors!!.map { it.jvtFile!!.extension })

        // An album code with no row gives an empty list, not an error.
        assertTrue(helper.loadOrders("unknown").isEmpty())
    }

    @Test
    fun theAlbumSizeSumsTheKeptFilesInWholeMegabytesAndNeverSaysZero() {
        val helper = AlbumDbHelper(context)
        // 5,000,000 bytes divided by 1,048,576 per megabyte is 4.77, reported as 4. Display 2's
        // 3,200,000 bytes give 3.05, reported as 3.
        MainActivity.screenDisplay = 1
        // 1,000,000 + 4,000,000 bytes.
        assertEquals(4, helper.getAlbumSizeMb("A"))
        MainActivity.screenDisplay = 2
        // 2,500,000 + 700,000 bytes.
        assertEquals(3, helper.getAlbumSizeMb("A"))
        // The small album sums to 0 bytes and an unknown album has no files, yet both are reported
        // as 1.
        assertEquals(1, helper.getAlbumSizeMb("small"))
        assertEquals(1, helper.getAlbumSizeMb("unknown"))
    }
}
