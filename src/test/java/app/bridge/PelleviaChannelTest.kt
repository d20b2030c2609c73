/*
 * Sends method calls over the "pelleviaNative" channel through the engine of a freshly set-up
 * MainActivity, then checks each reply or its side effects. These cover files written under
 * app_flutter, the build and settings checks, opening the album database, and the intent that
 * opens CurlActivity. Each reply is read right after send returns, so the sentinel shows a call
 * that gave no reply before returning.
 */
package app.bridge

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.provider.Settings
import app.channel.ChannelMethodCall
import g8.ChannelRegistrar
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import pellevia.db.AlbumDbHelper
import java.io.File
import java.io.IOException
import pellevia.db.PelleviaSchema

/** The "pelleviaNative" calls, sent as the Dart side sends them, to the handler MainActivity registers. */
@RunWith(RobolectricTestRunner::class)
class PelleviaChannelTest {
    private lateinit var activity: MainActivity

    @Before
    fun startMainActivity() {
        // AlbumDbHelper.instance is shared across the process, so it is cleared first; otherwise a
        // helper left by an earlier test would be reused.
        AlbumDbHelper.instance = null
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun call(method: String, arguments: Map<String, Any?>? = null): Any? {
        // A null reply overwrites the sentinel, which tells a null result apart from no reply at
        // all.
        var reply: Any? = "no reply"
        activity.flutterEngine!!.dartExecutor.binaryMessenger.send("pelleviaNative", ChannelMethodCall(method, arguments)) { reply = it }
        return reply
    }

    /** The Dart side's database, from the schema that ships with the app. */
    private fun dartDatabase(): SQLiteDatabase {
        // The parent directory is created first, since it may not exist yet in a fresh test app.
        val file = activity.getDatabasePath("pelleviaMobile.db")
        file.parentFile!!.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        PelleviaSchema.create(db)
        return db
    }

    @Test
    fun savedFileComesBackAndANameLeadingOutOfAppFlutterIsRefused() {
        // 250 as a byte is negative, so this checks that bytes outside 0 to 127 come back
        // unchanged.
        val bytes = byteArrayOf(1, 2, 3, 250.toByte())
        assertEquals(true, call("saveFile", mapOf("fileName" to "note.bin", "fileData" to bytes)))
        assertArrayEquals(bytes, call("getFile", mapOf("fileName" to "note.bin")) as ByteArray)

        val outside = File(activity.applicationInfo.dataDir, "escape.bin")
        // The name resolves to dataDir/escape.bin, and the call must throw IOException without
        // creating that file. If the call returns instead, the AssertionError is not an
        // IOException, so it escapes the catch and fails the test.
        try {
            call("saveFile", mapOf("fileName" to "../escape.bin", "fileData" to bytes))
            throw AssertionError("a name leading out of app_flutter was taken")
        } catch (e: IOException) {
            assertFalse(outside.exists())
        }
    }

    @Test
    fun emulatorCheckReadsTheBuild() {
        // Robolectric's default build is not taken for an emulator, but a generic sdk fingerprint
        // is.
        assertEquals(false, call("isRunningOnEmulator"))
        ShadowBuild.setFingerprint("generic/sdk/generic:9/PSR1/1:user/release-keys")
        assertEquals(true, call("isRunningOnEmulator"))
    }

    @Test
    fun developerModeReadsTheSetting() {
        Settings.Secure.putInt(activity.contentResolver, "development_settings_enabled", 1)
        assertEquals(true, call("isDeveloperModeEnabled"))
        Settings.Secure.putInt(activity.contentResolver, "development_settings_enabled", 0)
        assertEquals(false, call("isDeveloperModeEnabled"))
    }

    @Test
    fun sampleOpensTheDatabaseAndFailsWithoutIt() {
        // Before the database file exists the reply is a ChannelRegistrar.Error; once it exists
        // the reply is null and the shared helper is left open.
        val refused = call("sample")
        assertTrue(refused is ChannelRegistrar.Error)
        dartDatabase().close()
        assertNull(call("sample"))
        assertTrue(AlbumDbHelper.instance!!.database.isOpen)
    }

    @Test
    fun showCurlAlbumOpensTheAlbumScreenWithTheAlbumsExtras() {
        val db = dartDatabase()
        val orders = """[{"code":"o1","image_type":1,"last_updated_at":5,"original_file_name":"p1.png","priority":1,
            "jvt_file_connectors":[{"code":"c1","name":"p1","screen_display":1,
            "jvt_file":{"code":"f1","extension":".png","mode":1,"name":"p1","size":100}}]}]"""
        db.insert("albums", null, ContentValues().apply {
            put("code", "A1"); put("event_code", "E1"); put("size", "1200x800"); put("type", 2)
            put("music", "song.mp3"); put("orders", orders)
        })
        db.insert("events", null, ContentValues().apply { put("code", "E1"); put("type", 6) })
        db.close()

        // Album A1 belongs to event E1, of type 6, which comes back as the eventType extra.
        val reply = call("showCurlAlbum", mapOf(
            "albumCode" to "A1", "studioId" to "S1", "public_path" to "albums/", "screen_display" to 1,
            "album_view_background_color" to "FFFFFF", "icon_color" to "000000",
            "icon_background_color" to "FFFFFF", "studio_logo_background_color" to "FFFFFF",
            "progress_bar_color" to "FF0000", "can_take_screenshot" to true,
        ))

        // The handler starts the screen without replying before send returns.
        assertEquals("no reply", reply)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CurlActivity::class.java.name, intent.component!!.className)
        val extras = intent.extras!!
        assertEquals("A1", extras.getString("albumCode"))
        assertEquals("E1", extras.getString("eventCode"))
        assertEquals(2, extras.getInt("albumType"))
        assertEquals("1200x800", extras.getString("albumSize"))
        // 1200x800, wider than tall, is expected to give Landscape.
        assertEquals("Landscape", extras.getString("orientation"))
        assertEquals("song.mp3", extras.getString("musicFileName"))
        assertEquals(6, extras.getInt("eventType"))
        assertTrue(extras.getBoolean("canTakeScreenshot"))
        // The key f1.png is the file's code joined to its extension, stored with false. Copying
        // into a HashMap lets the comparison go by entries, whatever the map's class.
        assertEquals(mapOf("f1.png" to false), HashMap(CurlActivity.imageCacheMap))
    }
}
