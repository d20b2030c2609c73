/*
 * Tests `MusicDownloadTask` against a local `HttpServer`, with `MainActivity`'s static base URLs,
 * studio id and logo colour pointed at it for each test and restored afterwards. The server
 * returns music bytes, a PNG logo, a 403, a 404, or a body that breaks off partway. It also
 * records the form bodies posted to `/slack-notify`. The tests call `doInBackground` directly and
 * inspect the files under `cacheDir/studio7`. The logo test then calls `onPostExecute` to check
 * how the logo is shown.
 */
package app.curl

import bitmap.cache.AlbumPageCache
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import com.sun.net.httpserver.HttpServer
import `in`.pellevia.pellevia_flutter.databinding.ActivityCurlLandscapeBinding
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MusicDownloadTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Port 0 lets the system choose a free port, which is read back from `server.address.port`.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The handler runs on the server's own thread. A blocking queue lets the test wait, with a
     * time limit, for a notification to arrive.
     */
    private val slackForms = LinkedBlockingQueue<String>()
    /**
     * Captured at construction, before `setUp` changes them. These are statics that outlive the
     * test, so `tearDown` must put them back.
     */
    private val old = listOf(MainActivity.cdnBaseUrl, MainActivity.apiBaseUrl, MainActivity.studioId, MainActivity.studioLogoBackgroundColor)
    private val activity = Robolectric.buildActivity(CurlActivity::class.java).get()
    /**
     * Byte values run 0, 1, …, 255, then wrap to 0 again, so a mismatch at any position shows up
     * in `contentEquals`.
     */
    private val music = ByteArray(3000) { it.toByte() }

    @Before
    fun setUp() {
        val logo = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server.createContext("/") { ex ->
            if (ex.requestURI.path == "/cut") {
                // Part of the body, then the connection drops.
                ex.sendResponseHeaders(200, 0)
                // Length 0 in `sendResponseHeaders` selects chunked transfer, so the client cannot
                // tell the body is short. Only 1000 of the 3000 bytes are sent, and the thrown
                // exception then aborts the exchange.
                ex.responseBody.write(music, 0, 1000)
                ex.responseBody.flush()
                throw IOException("dropped")
            }
            val (code, body) = when (ex.requestURI.path) {
                "/track1" -> 200 to music
                "/logo" -> 200 to logo
                "/locked" -> 403 to ByteArray(0)
                "/slack-notify" -> {
                    slackForms.add(ex.requestBody.readBytes().decodeToString())
                    200 to "{}".toByteArray()
                }
                else -> 404 to ByteArray(0)
            }
            // A length of -1 means no body is sent (used for 403 and 404); otherwise the exact
            // length is declared.
            ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Written as the image host's address is written, with its closing slash.
        MainActivity.cdnBaseUrl = "http://127.0.0.1:${server.address.port}/"
        MainActivity.apiBaseUrl = MainActivity.cdnBaseUrl
        MainActivity.studioId = "studio7"
        MainActivity.studioLogoBackgroundColor = "FF8800"
    }

    @After
    fun tearDown() {
        server.stop(0)
        MainActivity.cdnBaseUrl = old[0]
        MainActivity.apiBaseUrl = old[1]
        MainActivity.studioId = old[2]
        MainActivity.studioLogoBackgroundColor = old[3]
    }

    /**
     * The folder name matches the `studioId` set in `setUp`.
     */
    private fun cached(name: String) = File(File(activity.cacheDir, "studio7"), name)

    @Test
    fun theMusicIsSavedAsMp3InTheStudiosFolderAndABlockedOneNotifies() {
        // With no extension argument, the file is saved as `.mp3`.
        assertTrue(MusicDownloadTask(activity, "track1").doInBackground())
        assertTrue(music.contentEquals(cached("track1.mp3").readBytes()))

        assertFalse(MusicDownloadTask(activity, "locked").doInBackground())
        assertFalse(cached("locked.mp3").exists())
        // Waits up to ten seconds for the notification. Splitting into a set makes the check
        // independent of field order.
        val form = slackForms.poll(10, TimeUnit.SECONDS)!!.split("&").toSet()
        assertEquals(setOf("type=4", "file_id=0"), form)

        // A 404 also fails and leaves no file behind.
        assertFalse(MusicDownloadTask(activity, "absent").doInBackground())
        assertFalse(cached("absent.mp3").exists())

        // A copy cut off partway keeps no file, which would count as downloaded next time.
        assertFalse(MusicDownloadTask(activity, "cut").doInBackground())
        assertFalse(cached("cut.mp3").exists())
    }

    @Test
    fun theStudioLogoIsSavedWithItsExtensionCachedAndShownOnTheThemeColour() {
        // The extension argument replaces `.mp3` in the saved name.
        val task = MusicDownloadTask(activity, "logo", ".png")
        assertTrue(task.doInBackground())
        assertTrue(cached("logo.png").isFile)
        // A blocked logo fails without notifying.
        assertFalse(MusicDownloadTask(activity, "locked", ".png").doInBackground())
        // Half a second with nothing queued is taken as proof that the blocked logo sent no
        // notification.
        assertNull(slackForms.poll(500, TimeUnit.MILLISECONDS))

        // The binding's views are inflated under an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity.activityCurlLandscapeBinding = ActivityCurlLandscapeBinding.inflate(activity.layoutInflater)
        // The activity gets a disk cache before `onPostExecute` is called directly on the test
        // thread.
        activity.diskCache = AlbumPageCache.open(folder.root)
        task.onPostExecute(true)

        val logo = activity.activityCurlLandscapeBinding.studioLogo
        // The colour string from `setUp`, with `#` in front, becomes the logo view's background
        // colour.
        assertEquals(Color.parseColor("#FF8800"), (logo.background as ColorDrawable).color)
        val shown = (logo.drawable as BitmapDrawable).bitmap
        assertEquals(4, shown.width)
        // The shown bitmap is the 4×4 blue logo served by the server, so its centre pixel is
        // strongly blue and barely red.
        assertTrue(Color.blue(shown.getPixel(2, 2)) > 200 && Color.red(shown.getPixel(2, 2)) < 50)
    }
}
