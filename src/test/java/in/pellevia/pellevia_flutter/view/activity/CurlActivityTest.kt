package `in`.pellevia.pellevia_flutter.view.activity

import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import app.bridge.CallbackDispatcher
import app.channel.ChannelMethodCall
import app.channel.MethodResultWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import pellevia.db.AlbumDbHelper
import storage.ImageFileStore
import java.io.File

/** The album screen's jobs, from "showCurlAlbum" on a database and page files made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CurlActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val pages = mapOf("p1" to Color.RED, "p2" to Color.GREEN, "p3" to Color.BLUE)
    private lateinit var db: SQLiteDatabase
    private var screen: ActivityController<CurlActivity>? = null

    @Before
    fun makeAlbums() {
        AlbumDbHelper.instance = null
        val file = app.getDatabasePath("pelleviaMobile.db").apply { parentFile!!.mkdirs() }
        db = SQLiteDatabase.openOrCreateDatabase(file, null)
        javaClass.getResource("/pellevia/db/pelleviaMobile.sql")!!.readText().lines()
            .filter { it.startsWith("CREATE") }.forEach { db.execSQL(it) }
        db.execSQL("INSERT INTO events VALUES ('ev1', 'Wedding', 2, 0)")
        val orders = pages.keys.mapIndexed { i, code ->
            """{"code":"o$i","image_type":1,"last_updated_at":0,"original_file_name":"$code.png","priority":$i,
               "jvt_file_connectors":[{"code":"c$i","name":"page","screen_display":1,
               "jvt_file":{"code":"$code","extension":".png","mode":1,"name":"$code","size":1000}}]}"""
        }.joinToString(",", "[", "]")
        for ((code, size) in listOf("land" to "1200x800", "port" to "800x1200", "square" to "1000x1000")) {
            db.execSQL("INSERT INTO albums VALUES (?, 'ev1', ?, 1, '', ?)", arrayOf(code, size, orders))
        }
        pages.forEach { (code, color) -> writePage("$code.png", color) }
        // Free space for the storage check: 400 MB.
        ShadowStatFs.registerStats(app.applicationInfo.dataDir, 100_000, 100_000, 100_000)
    }

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        AlbumDbHelper.instance?.database?.close()
        db.close()
    }

    private fun writePage(name: String, color: Int) {
        val bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = ImageFileStore.getOriginalFile(app, name).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** "showCurlAlbum" as the Dart side sends it; returns the Intent it starts. */
    private fun showCurlAlbum(albumCode: String): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        val args = mapOf(
            "albumCode" to albumCode, "studioId" to "studio1", "public_path" to "", "screen_display" to 1,
            "album_view_background_color" to "FFFFFF,000000", "icon_color" to "FFFFFF",
            "icon_background_color" to "000000", "studio_logo_background_color" to "FFFFFF",
            "progress_bar_color" to "FF0000", "can_take_screenshot" to true,
        )
        CallbackDispatcher(main, 29).onMethodCall(ChannelMethodCall("showCurlAlbum", args), object : MethodResultWrapper {
            override fun success(result: Any?) {}
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })
        return shadowOf(main).nextStartedActivity
    }

    private fun open(albumCode: String): CurlActivity {
        screen = Robolectric.buildActivity(CurlActivity::class.java, showCurlAlbum(albumCode)).setup()
        settle()
        return screen!!.get()
    }

    /** Lets the screen's background tasks finish and runs what they post. */
    private fun settle() {
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The colour the curl view draws at the middle of its left or right half. */
    private fun shownColor(activity: CurlActivity, right: Boolean): Int {
        val view = activity.getCurlView()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(if (right) view.width * 3 / 4 else view.width / 4, view.height / 2)
    }

    private fun assertNear(expected: Int, actual: Int) {
        val close = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 24 }
        assertTrue("expected ${Integer.toHexString(expected)}, was ${Integer.toHexString(actual)}", close)
    }

    @Test
    fun anAlbumOpensInEachOrientationOnItsFirstPage() {
        for ((album, type) in listOf("land" to 1, "port" to 2, "square" to 3)) {
            val activity = open(album)
            assertEquals(type, activity.orientationType)
            assertEquals(0, activity.getCurlView().currentIndex)
            assertTrue(activity.getCurlView().width > 0)
            // The first page, through the disk cache and the page provider, on the right half.
            assertNear(Color.RED, activity.diskCache!!.getBitmapFromDiskCache("p1-b.png").getPixel(10, 10))
            assertNear(Color.RED, shownColor(activity, right = true))
            screen!!.pause().stop().destroy()
            screen = null
        }
    }
}
