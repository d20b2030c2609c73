/*
 * Runs DownloadTask end to end against a local HTTP server that serves a small red PNG, a body
 * that is not an image, a 403 and a 404, and that records form posts sent to a notify path. setUp
 * points both MainActivity base URLs at this server and seeds jvt_files with three rows marked
 * downloaded; tearDown puts the URLs back. Each test fills a task, runs it on the test thread and
 * idles the main looper so the request's delivery runs. It then checks the stored file,
 * CurlActivity.imageCacheMap, the row's downloaded flag, the notify posts and what the listener
 * heard.
 */
package app.download

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import observers.ImageLoadListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pellevia.db.PelleviaSchema
import storage.ImageFileStore
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadTaskTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address once the
     * server has started.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val slackForms = LinkedBlockingQueue<String>()
    private val heard = mutableListOf<Triple<String, Bitmap, Int>>()
    private lateinit var db: SQLiteDatabase
    /**
     * These values are captured when the test object is built, so tearDown can restore the shared
     * base URLs for later tests.
     */
    private val oldCdn = MainActivity.cdnBaseUrl
    private val oldApi = MainActivity.apiBaseUrl

    @Before
    fun setUp() {
        // This is a 6x4 all-red PNG; the tests later check width 6 and a red pixel in the file
        // written to disk.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The served paths have no extension, so a request for p1.png can only succeed if the task
        // asks for /p1.
        server.createContext("/") { ex ->
            val (code, body) = when (ex.requestURI.path) {
                "/p1", "/album/p1" -> 200 to png
                "/junk" -> 200 to "no image".toByteArray()
                "/blocked" -> 403 to ByteArray(0)
                "/slack-notify" -> {
                    // The raw form body is queued so the test can wait for it with a timeout.
                    slackForms.add(ex.requestBody.readBytes().decodeToString())
                    200 to "{}".toByteArray()
                }
                else -> 404 to ByteArray(0)
            }
            // -1 tells HttpServer that the response has no body, whereas 0 would announce a
            // chunked body of unknown length.
            ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}/"
        MainActivity.cdnBaseUrl = base
        MainActivity.apiBaseUrl = base

        // The parent folder is created first, because opening a database file inside a missing
        // directory fails.
        val path = context.getDatabasePath("pelleviaMobile.db").apply { parentFile!!.mkdirs() }
        db = SQLiteDatabase.openOrCreateDatabase(path, null)
        PelleviaSchema.create(db)
        // Every seeded row starts with downloaded = 1, so a test can see the task change it to 0.
        for (name in listOf("p1.png", "gone.jpg", "blocked.jpg")) {
            db.execSQL("INSERT INTO jvt_files (code, name, downloaded) VALUES (?, ?, 1)", arrayOf(name, name))
        }
        // imageCacheMap is reached through the class and outlives a single test, so it is emptied
        // before each one.
        CurlActivity.imageCacheMap.clear()
    }

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
        MainActivity.cdnBaseUrl = oldCdn
        MainActivity.apiBaseUrl = oldApi
    }

    /** A task as DispatchTask2 kind 28 fills it, run, with the request's delivery on the main thread. */
    private fun download(name: String, type: Int): Boolean {
        val request = DownloadRequest()
        request.target = object : ImageLoadListener {
            override fun setPercent(name: String, bitmap: Bitmap, type: Int) {
                heard += Triple(name, bitmap, type)
            }
        }
        val task = DownloadTask()
        task.context = context
        task.imageUrl = name
        task.index = type
        task.task = request
        task.run()
        // Idling runs the delivery that was posted to the main looper; without it, heard would
        // still be empty at the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // The return value shows only whether the original file now exists, not whether the
        // listener was called.
        return ImageFileStore.getOriginalFile(context, name).exists()
    }

    /**
     * moveToFirst is not checked, so the name must be one of the seeded rows.
     */
    private fun downloaded(name: String) =
        db.rawQuery("SELECT downloaded FROM jvt_files WHERE name = ?", arrayOf(name)).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun aPageIsFetchedWithoutItsExtensionStoredWhereTheScreenReadsItAndReported() {
        // The type 2 passes through untouched and comes back as the third value heard.
        assertTrue(download("p1.png", 2))

        val stored = BitmapFactory.decodeFile(ImageFileStore.getOriginalFile(context, "p1.png").path)
        assertEquals(6, stored.width)
        assertEquals(Color.RED, stored.getPixel(3, 2))
        assertEquals(true, CurlActivity.imageCacheMap["p1.png"])
        assertEquals(listOf("p1.png" to 2), heard.map { it.first to it.third })
        assertEquals(6, heard[0].second.width)
    }

    @Test
    fun aNameWithAFolderIsStoredInItAndABodyThatIsNoImageLeavesNoFile() {
        // The folder part of the name is kept in the request path, giving /album/p1, and the file
        // is stored under that folder.
        assertTrue(download("album/p1.png", 2))
        // The server answers 200 with text that does not decode as an image, so no file is written
        // and the name is not added to imageCacheMap.
        assertFalse(download("junk.png", 2))
        assertFalse(CurlActivity.imageCacheMap.containsKey("junk.png"))
    }

    @Test
    fun missingAndBlockedImagesAreMarkedNotDownloadedAndOnlyTheBlockedOneNotifies() {
        // A 404 clears the row's downloaded flag but sends no notify post.
        assertFalse(download("gone.jpg", 1))
        assertEquals(0, downloaded("gone.jpg"))
        assertTrue(slackForms.isEmpty())

        // A 403 clears the flag as well and posts one form, while p1.png's row stays at 1, so only
        // the named row is touched.
        assertFalse(download("blocked.jpg", 1))
        assertEquals(0, downloaded("blocked.jpg"))
        assertEquals(1, downloaded("p1.png"))
        assertEquals("type=3", slackForms.poll(10, TimeUnit.SECONDS))
        assertTrue(heard.isEmpty())
        assertFalse(CurlActivity.imageCacheMap.containsKey("blocked.jpg"))
    }
}
