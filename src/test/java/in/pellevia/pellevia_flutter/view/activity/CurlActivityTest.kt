/*
 * Drives CurlActivity end to end under Robolectric. Each test writes albums into a fresh SQLite
 * database and page images into the app's file store, then opens an album through
 * CallbackDispatcher's showCurlAlbum call and the Intent it starts. The tests then check page
 * turning, auto play, downloads, wake locks, dialogs, the menu, thumbnails, zoom, the guide,
 * sharing, music, relaunch and the kept page index. Background threads are waited for by sleeping
 * real time and idling the paused main looper in turns, so settle or waitFor must follow any
 * action that starts them. When a page file is deleted, a local HttpServer serves the page images
 * instead.
 */
package `in`.pellevia.pellevia_flutter.view.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import app.bridge.CallbackDispatcher
import `in`.pellevia.pellevia_flutter.R
import app.channel.ChannelMethodCall
import app.channel.MethodResultWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowStatFs
import pellevia.db.AlbumDbHelper
import pellevia.db.PelleviaSchema
import storage.ImageFileStore
import java.io.File

/** The album screen's jobs, from "showCurlAlbum" on a database and page files made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CurlActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Page codes with the flat colour of each page's image. This one map feeds the files on disk,
     * the album orders and the HTTP server, so page 1 is red, page 2 green and page 3 blue
     * everywhere.
     */
    private val pages = mapOf("p1" to Color.RED, "p2" to Color.GREEN, "p3" to Color.BLUE)
    private lateinit var db: SQLiteDatabase
    /**
     * Holds the last screen opened, so close() can pause, stop and destroy it.
     */
    private var screen: ActivityController<CurlActivity>? = null
    private var server: HttpServer? = null

    @Before
    fun makeAlbums() {
        // Drops the helper singleton left by an earlier test, whose database close() has already
        // closed, so the next use opens the file created below.
        AlbumDbHelper.instance = null
        val file = app.getDatabasePath("pelleviaMobile.db").apply { parentFile!!.mkdirs() }
        db = SQLiteDatabase.openOrCreateDatabase(file, null)
        PelleviaSchema.create(db)
        // The single event, ev1, that every album below refers to; the relaunch test expects this
        // code back.
        db.execSQL("INSERT INTO events VALUES ('ev1', 'Wedding', 2, 0)")
        // One order per page in map order, with priority equal to its index and one connector
        // whose file code is the page code. For example, p2 becomes order o1 with original file
        // p2.png and size 1000.
        val orders = pages.keys.mapIndexed { i, code ->
            """{"code":"o$i","image_type":1,"last_updated_at":0,"original_file_name":"$code.png","priority":$i,
               "jvt_file_connectors":[{"code":"c$i","name":"page","screen_display":1,
               "jvt_file":{"code":"$code","extension":".png","mode":1,"name":"$code","size":1000}}]}"""
        }.joinToString(",", "[", "]")
        // The three albums share the same pages and differ only in their size string. The
        // orientation test expects land, port and square to give orientation types 1, 2 and 3.
        for ((code, size) in listOf("land" to "1200x800", "port" to "800x1200", "square" to "1000x1000")) {
            db.execSQL("INSERT INTO albums VALUES (?, 'ev1', ?, 1, '', ?)", arrayOf(code, size, orders))
        }
        // All three pages exist on disk, so by default nothing is pending; the download tests
        // delete p3.png to make one page pending.
        pages.forEach { (code, color) -> writePage("$code.png", color) }
        // Free space for the storage check: 400 MB.
        ShadowStatFs.registerStats(app.applicationInfo.dataDir, 100_000, 100_000, 100_000)
        // Every media source reports a 60-second duration and no preparation delay, so the music
        // tests can play a file of zero bytes.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @After
    fun close() {
        // The field is null when the test already tore its last screen down and cleared it.
        screen?.pause()?.stop()?.destroy()
        server?.stop(0)
        // The helper's own database handle is closed as well as the test's handle.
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
        // The controller only creates this activity without setting it up; it gives the dispatcher
        // an activity whose started Intents the shadow records.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        // screen_display 1 matches the connectors' screen_display in the orders written in
        // makeAlbums.
        val args = mapOf(
            "albumCode" to albumCode, "studioId" to "studio1", "public_path" to "", "screen_display" to 1,
            "album_view_background_color" to "FFFFFF,000000", "icon_color" to "FFFFFF",
            "icon_background_color" to "000000", "studio_logo_background_color" to "FFFFFF",
            "progress_bar_color" to "FF0000", "can_take_screenshot" to true,
        )
        // All result callbacks are ignored; the test needs only the Intent the call starts, read
        // back from the shadow below.
        CallbackDispatcher(main, 29).onMethodCall(ChannelMethodCall("showCurlAlbum", args), object : MethodResultWrapper {
            override fun success(result: Any?) {}
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })
        return shadowOf(main).nextStartedActivity
    }

    private fun open(albumCode: String): CurlActivity {
        // Runs create, start and resume with the Intent that showCurlAlbum built, then settle lets
        // the loading threads finish.
        screen = Robolectric.buildActivity(CurlActivity::class.java, showCurlAlbum(albumCode)).setup()
        settle()
        return screen!!.get()
    }

    /** Lets the screen's background tasks finish and runs what they post. */
    private fun settle() {
        // About a second of real time in all. Each round sleeps so worker threads make progress,
        // then runs what they posted to the paused main looper without moving its clock.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The colour the curl view draws at the middle of its left or right half. */
    private fun shownColor(activity: CurlActivity, right: Boolean): Int {
        val view = activity.getCurlView()
        // Renders the view into an off-screen bitmap at its laid-out size, so the view must
        // already have a width and height above zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // For an 800-pixel-wide view the samples are at x = 200 for the left half and x = 600 for
        // the right, both at mid height.
        return bitmap.getPixel(if (right) view.width * 3 / 4 else view.width / 4, view.height / 2)
    }

    private fun assertNear(expected: Int, actual: Int) {
        // Red, green and blue must each differ by less than 24. For example, FF0000 matches F00A05
        // (differences 15, 10, 5) but not E00000 (31).
        val close = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 24 }
        assertTrue("expected ${Integer.toHexString(expected)}, was ${Integer.toHexString(actual)}", close)
    }

    /**
     * Moves the main looper's clock forward and runs every task that comes due, which is how timed
     * posts such as auto play's turns are stepped.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The page image host (MainActivity.cdnBaseUrl) on this machine: "/<code>" gives that page as PNG,
     * once gate (if any) is opened.
     */
    private fun serve(gate: CountDownLatch? = null) {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Each request waits for the gate, up to 10 seconds, so a test can look at the screen
            // while a download is still in flight.
            createContext("/") { exchange ->
                gate?.await(10, TimeUnit.SECONDS)
                // The path without its slash is the page code, so /p3 serves the blue page and any
                // other path gets 404.
                val color = pages[exchange.requestURI.path.trimStart('/')]
                val body = ByteArrayOutputStream()
                color?.let { Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(it) } }
                    ?.compress(Bitmap.CompressFormat.PNG, 100, body)
                // A length of -1 sends headers with no body for the 404 case; 200 carries the
                // exact PNG size.
                exchange.sendResponseHeaders(if (color == null) 404 else 200, if (color == null) -1 else body.size().toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
        // Tests that use the server call this before opening the screen, so page requests go to
        // it.
        MainActivity.cdnBaseUrl = "http://127.0.0.1:${server!!.address.port}/"
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 100 rounds of a 50 ms sleep and a 50 ms looper advance, about 5 seconds in all. It
        // returns as soon as the condition holds; otherwise the final assert fails with timed out.
        repeat(100) {
            if (condition()) return
            Thread.sleep(50)
            idleFor(50)
        }
        assertTrue("timed out", condition())
    }

    private fun network(connected: Boolean) {
        // When connected, the active network is Wi-Fi; otherwise no active network is set.
        val info = if (connected) ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        ) else null
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
    }

    /** The guide's bubbles now shown over the screen. */
    private fun bubbles(activity: CurlActivity): List<TextView> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Only direct children of the content root count, so a bubble is a TextView added there.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<TextView>()
    }

    @Test
    fun anAlbumOpensInEachOrientationOnItsFirstPage() {
        // Each pass tears down its own screen and clears the field, so close() does not tear it
        // down a second time.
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

    @Test
    fun pagesTurnByDragAndByTheNextAndPreviousButtons() {
        val activity = open("land")
        val curl = activity.getCurlView()
        val b = activity.activityCurlLandscapeBinding
        // A drag from the right edge to the left turns forward: page 2 on the right.
        curl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, curl.width - 1f, 10f, 0))
        // The press is one pixel inside the right edge and the release one pixel from the left,
        // both at y 10; the asserts show this completes one forward turn.
        curl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 10f, 0))
        assertEquals(1, curl.currentIndex)
        assertNear(Color.GREEN, shownColor(activity, right = true))
        // Button turns are stepped with a second of looper time, and the next button must be
        // clickable again afterwards.
        b.fabNextPage.performClick()
        idleFor(1000)
        assertEquals(2, curl.currentIndex)
        assertTrue(b.fabNextPage.isClickable)
        b.fabPreviousPage.performClick()
        idleFor(1000)
        assertEquals(1, curl.currentIndex)
        assertNear(Color.GREEN, shownColor(activity, right = true))
    }

    @Test
    fun autoPlayTurnsThePages() {
        val activity = open("land")
        activity.activityCurlLandscapeBinding.fabAutoPlay.performClick()
        // One second after play starts the first turn has happened, and three more seconds bring
        // the second.
        idleFor(1000)
        assertEquals(1, activity.getCurlView().currentIndex)
        idleFor(3000)
        assertEquals(2, activity.getCurlView().currentIndex)
    }

    @Test
    fun pendingPagesDownloadWhileTheProgressMoves() {
        // With p3.png gone, page 3 is pending and is fetched from the local server, whose gate
        // holds back the reply.
        ImageFileStore.getOriginalFile(app, "p3.png").delete()
        val gate = CountDownLatch(1)
        serve(gate)
        val activity = open("land")
        val b = activity.activityCurlLandscapeBinding
        // The progress layout is shown from the start and reads 0% while the server holds the
        // response.
        assertEquals(View.VISIBLE, b.progressLayout.visibility)
        idleFor(1000)
        assertEquals("0%", b.progressText.text.toString())
        gate.countDown()
        waitFor { b.progressBar.progress == 100 }
        assertEquals("100%", b.progressText.text.toString())
        // imageCacheMap marks p3.png true once its download is in.
        assertTrue(CurlActivity.imageCacheMap["p3.png"]!!)
        // The downloaded page is what the page provider now reads for page 3.
        assertNear(Color.BLUE, activity.getBitmapFromIndex("p3-a.png", "1").getPixel(5, 5))
        // A second after completion the progress layout is hidden.
        idleFor(1000)
        assertEquals(View.GONE, b.progressLayout.visibility)
    }

    @Test
    fun theScreenStaysOnOnlyWhilePagesDownloadOnIt() {
        ImageFileStore.getOriginalFile(app, "p3.png").delete()
        val gate = CountDownLatch(1)
        serve(gate)
        val activity = open("land")
        // The wake lock taken while page 3 is pending.
        val first = ShadowPowerManager.getLatestWakeLock()
        assertTrue(first.isHeld)
        // Left before the download ends: the lock goes, and coming back takes one again.
        screen!!.pause().stop()
        assertFalse(first.isHeld)
        screen!!.start().resume()
        val second = ShadowPowerManager.getLatestWakeLock()
        assertTrue(second.isHeld)
        // Back online (as the network observer restarts the content), the held lock is kept.
        activity.onStartContent()
        gate.countDown()
        waitFor { activity.activityCurlLandscapeBinding.progressBar.progress == 100 }
        // Finishing the download releases the second lock, and no later lock is left held either.
        assertFalse(second.isHeld)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun offlineTheConnectionDialogShowsAndRetryChecksAgain() {
        ImageFileStore.getOriginalFile(app, "p3.png").delete()
        serve()
        // With no active network when the screen opens, it shows the connection dialog instead of
        // downloading.
        network(false)
        val activity = open("land")
        idleFor(1000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.connection), shadowOf(dialog).title)
        // Back online, Retry checks the connection again and starts the downloads.
        network(true)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(1000)
        // Once the dialog has closed, the download runs to 100% and leaves p3.png on disk.
        assertFalse(dialog.isShowing)
        waitFor { activity.activityCurlLandscapeBinding.progressBar.progress == 100 }
        assertTrue(ImageFileStore.getOriginalFile(app, "p3.png").exists())
    }

    @Test
    fun withTooLittleStorageTheLowStorageDialogShowsAndOkClosesTheAlbum() {
        // 28 MB of pages, twice that needed, 20 MB free.
        db.execSQL("UPDATE albums SET orders = replace(orders, '\"size\":1000', '\"size\":10000000')")
        // 5,000 free and available blocks at the shadow's 4096-byte block size make the 20 MB.
        ShadowStatFs.registerStats(app.applicationInfo.dataDir, 100_000, 5_000, 5_000)
        val activity = open("land")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The title is read from the dialog's own title view.
        assertEquals(activity.getString(2131820822), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // OK finishes the activity within the next 100 ms of looper time.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(100)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMenuClosesAndOpens() {
        val activity = open("land")
        val b = activity.activityCurlLandscapeBinding
        // Nothing is pending, so the menu opened with the album.
        assertTrue(activity.isAlbumOpened)
        // Each click toggles the menu, and a second of looper time lets the change settle; the
        // thumbnail strip hides and shows with it.
        b.fabMenu.performClick()
        idleFor(1000)
        assertFalse(activity.isAlbumOpened)
        assertEquals(View.GONE, b.thumbnailsLayout.visibility)
        b.fabMenu.performClick()
        idleFor(1000)
        assertTrue(activity.isAlbumOpened)
        assertEquals(View.VISIBLE, b.thumbnailsLayout.visibility)
    }

    @Test
    fun aThumbnailJumpsToItsPage() {
        val activity = open("land")
        val strip: RecyclerView = activity.activityCurlLandscapeBinding.imageViewSliderRecyclerView
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(3, strip.adapter!!.itemCount)
        // Measuring and laying the strip out at 1000 by 200 creates view holders, so the third one
        // can be clicked.
        strip.measure(0, 0)
        strip.layout(0, 0, 1000, 200)
        // The jump needs no looper time: the index is already 2 right after the click.
        strip.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, activity.getCurlView().currentIndex)
    }

    @Test
    fun theZoomDialogPagesWithItsDots() {
        val activity = open("land")
        activity.activityCurlLandscapeBinding.fabZoom.performClick()
        // Pre-draw listeners on the curl view are run by hand, as the next frame would run them,
        // before the dialog is looked up by its tag.
        activity.activityCurlLandscapeBinding.curlView.viewTreeObserver.dispatchOnPreDraw()
        idleFor(100)
        val zoom = activity.supportFragmentManager.findFragmentByTag("image") as DialogFragment
        val root = zoom.requireView()
        val pager = root.findViewById<ViewPager>(R.id.view_pager)
        val dots = root.findViewById<ViewGroup>(R.id.circle_indicator)
        // Two pages in the zoom pager and one dot each; after paging, the current page's dot is
        // scaled up above the other.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(2, dots.childCount)
        pager.currentItem = 1
        idleFor(100)
        assertTrue(dots.getChildAt(1).scaleX > dots.getChildAt(0).scaleX)
    }

    @Test
    fun theGuideStepsThroughItsItemsAndEnds() {
        // With this stored value the guide does not open by itself, as the empty check after open
        // shows, so it starts only from the info button.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
            .putInt("flutter.guideView_completed_album_bottom", 2).commit()
        val activity = open("land")
        assertTrue(bubbles(activity).isEmpty())
        activity.activityCurlLandscapeBinding.fabInfo.performClick()
        idleFor(100)
        assertEquals(activity.getString(2131820704) + "\n" + activity.getString(2131820703), bubbles(activity).single().text)
        // Six clicks step from the first bubble to the seventh, whose text is checked next; one
        // more click ends the guide.
        repeat(6) {
            bubbles(activity).single().performClick()
            idleFor(100)
        }
        assertEquals(activity.getString(2131820801) + "\n" + activity.getString(2131820800), bubbles(activity).single().text)
        bubbles(activity).single().performClick()
        assertTrue(bubbles(activity).isEmpty())
    }

    @Test
    fun shareHandsTheStoreLinkToTheChooser() {
        val activity = open("land")
        activity.activityCurlLandscapeBinding.fabShare.performClick()
        // Share starts a chooser whose wrapped Intent is plain text ending in id= and this app's
        // package name.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", shared.type)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))
    }

    @Test
    fun musicPlaysTogglesPausesAndResumes() {
        db.execSQL("UPDATE albums SET music = 'song'")
        // A 64-byte file is enough, since the shadow player reports the media info set in
        // makeAlbums for any source.
        ImageFileStore.getOriginalFile(app, "song.mp3").writeBytes(ByteArray(64))
        val activity = open("land")
        val player = activity.mediaPlayer!!
        assertTrue(player.isPlaying)
        activity.activityCurlLandscapeBinding.fabMusic.performClick()
        assertFalse(player.isPlaying)
        activity.activityCurlLandscapeBinding.fabMusic.performClick()
        assertTrue(player.isPlaying)
        // Pausing the activity pauses the music, and resuming plays it again.
        screen!!.pause()
        assertFalse(player.isPlaying)
        screen!!.resume()
        assertTrue(player.isPlaying)
    }

    @Test
    fun theRelaunchAfterRequestOneKeepsTheMusicAndTheEvent() {
        db.execSQL("UPDATE albums SET music = 'song'")
        ImageFileStore.getOriginalFile(app, "song.mp3").writeBytes(ByteArray(64))
        val activity = open("land")
        // A RESULT_OK for request 1 finishes this screen and starts a replacement, whose Intent
        // builds the new screen below.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        val relaunch = shadowOf(activity).nextStartedActivity
        screen!!.pause().stop().destroy()
        screen = Robolectric.buildActivity(CurlActivity::class.java, relaunch).setup()
        settle()
        // The relaunched screen plays the album music again and keeps event code ev1.
        assertTrue(screen!!.get().mediaPlayer!!.isPlaying)
        assertEquals("ev1", screen!!.get().eventCode)
    }

    @Test
    fun theStudioLogoShows() {
        // A file row and a studio-cover connector for it. The test expects the image to be read
        // from logo.png in a cache folder named after studioId studio1, as passed in
        // showCurlAlbum.
        db.execSQL("INSERT INTO jvt_files VALUES ('cover1', 'logo', 100, '.png', 1, 1)")
        db.execSQL("INSERT INTO jvt_file_connectors VALUES ('k1', 'cover1', 'studio-cover')")
        val logo = File(File(app.cacheDir, "studio1").apply { mkdirs() }, "logo.png")
        logo.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val activity = open("land")
        val shown = (activity.activityCurlLandscapeBinding.studioLogo.drawable as BitmapDrawable).bitmap
        assertNear(Color.YELLOW, shown.getPixel(20, 20))
    }

    @Test
    fun exitKeepsThePageIndexAndBackStartsOverAtTheFirstPage() {
        var activity = open("land")
        // Exit after one next-page turn keeps index 1, so the next open starts there; back instead
        // starts over, so the open after it starts at 0.
        activity.activityCurlLandscapeBinding.fabNextPage.performClick()
        idleFor(1000)
        activity.activityCurlLandscapeBinding.fabExit.performClick()
        assertTrue(activity.isFinishing)
        // Each screen is torn down before the next one opens, so only one is live at a time.
        screen!!.pause().stop().destroy()
        activity = open("land")
        assertEquals(1, activity.getCurlView().currentIndex)
        activity.onBackPressed()
        screen!!.pause().stop().destroy()
        activity = open("land")
        assertEquals(0, activity.getCurlView().currentIndex)
    }
}
