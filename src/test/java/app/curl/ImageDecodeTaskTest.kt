/*
 * Runs `ImageDecodeTask` under Robolectric with native graphics, against a real `CurlActivity`
 * whose `AlbumPageCache` lives in a temporary folder. Test pages are drawn as PNGs with a red left
 * half and a blue right half, then written where `ImageFileStore` looks for originals. `run`
 * executes the task synchronously on the test thread. Case 1 decodes the album's pages into cache
 * entries named `-a` and `-b`. Case 0 takes a cache command (pause, clear, destroy or start) as
 * its parameter.
 */
package app.curl

import bitmap.cache.AlbumPageCache
import android.graphics.Bitmap
import android.graphics.Color
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import storage.ImageFileStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDecodeTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Lazy, so the activity and its cache are only built inside a test, after the
     * `TemporaryFolder` rule has created its root.
     */
    private val activity by lazy {
        Robolectric.buildActivity(CurlActivity::class.java).get().apply {
            contextActivity = this
            diskCache = AlbumPageCache.open(File(folder.root, "cache"))
        }
    }
    /**
     * Throws if `diskCache` is null. The destroy command nulls the inner `diskCache` field, not
     * this outer cache object, so the getter keeps working afterwards.
     */
    private val cache get() = activity.diskCache!!

    /** Runs the task's work on this thread, as its thread pool would. */
    private fun run(caseId: Int, vararg params: Any?) {
        // Passing `Runnable::run` as the executor makes the background work run on the calling
        // thread, so results can be asserted right after this returns.
        ImageDecodeTask(activity, caseId).executeOnExecutor(Runnable::run, *params)
    }

    private fun page(name: String, width: Int) {
        // The originals folder may not exist in a fresh test app, so the parent folders are
        // created before writing.
        val file = ImageFileStore.getOriginalFile(activity, name).apply { parentFile!!.mkdirs() }
        val image = Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888)
        // For width 8, columns 0–3 are red and columns 4–7 are blue; the height is always 4
        // pixels.
        for (x in 0 until width) for (y in 0 until 4) image.setPixel(x, y, if (x < width / 2) Color.RED else Color.BLUE)
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theAlbumsPagesAreDecodedIntoTheCacheAsHalvesOrUnderTheirSide() {
        page("p1.png", 8)
        page("p2.png", 6)
        page("p3.png", 6)
        CurlActivity.imageCacheMap.clear()
        // `p4.png` is listed in the map but never written to disk.
        for (name in listOf("p1.png", "p2.png", "p3.png", "p4.png")) CurlActivity.imageCacheMap[name] = true
        // Which entry comes second depends on the map's iteration order, so the test reads it
        // instead of assuming `p2`.
        val second = CurlActivity.imageCacheMap.keys.elementAt(1)
        activity.imageModels.clear()
        // Names here omit the extension, which is given separately. Only `p1` has 3 as its first
        // argument, and it is the only page the test expects to be split in two.
        activity.imageModels += listOf(
            SinglePageData(3, "p1", ".png"), SinglePageData(1, "p2", ".png"), SinglePageData(2, "p3", ".png"),
            // Its file is missing: skipped.
            SinglePageData(1, "p4", ".png"),
        )

        // Case 1 is given an empty string as its parameter.
        run(1, "")

        val left = cache.getBitmapFromDiskCache("p1-a.png")!!
        val right = cache.getBitmapFromDiskCache("p1-b.png")!!
        // The 8-wide page splits into two 4-wide halves. Pixel (2,2) of the right half comes from
        // column 6 of the original, which is blue.
        assertEquals(4, left.width)
        assertTrue(Color.red(left.getPixel(2, 2)) > 200 && Color.blue(right.getPixel(2, 2)) > 200)
        // A single page goes under "-b" when it is imageCacheMap's second entry, else under "-a".
        for (name in listOf("p2", "p3")) {
            val side = if ("$name.png" == second) "b" else "a"
            // Whole pages keep their width of 6 and are stored under one side only.
            assertEquals(6, cache.getBitmapFromDiskCache("$name-$side.png")!!.width)
            assertNull(cache.getBitmapFromDiskCache("$name-${if (side == "a") "b" else "a"}.png"))
        }
        // A page whose file is missing leaves no entry and does not stop the others.
        assertNull(cache.getBitmapFromDiskCache("p4-a.png"))
    }

    @Test
    fun theCacheIsClearedFlushedClosedAndOpenedOnCommand() {
        cache.addBitmapToCache("p1-a.png", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        // Pause must leave existing entries readable.
        run(0, activity.TASK_PAUSE)
        assertNotNull(cache.getBitmapFromDiskCache("p1-a.png"))

        // Clear: emptied and reopened.
        run(0, 0)
        // Clearing empties the cache but leaves it open for further use.
        assertFalse(cache.diskCache.isClosed)
        assertNull(cache.getBitmapFromDiskCache("p1-a.png"))

        run(0, activity.TASK_DESTROY)
        // Destroy closes the cache and drops the inner disk cache; start then opens a new one.
        assertNull(cache.diskCache)
        run(0, activity.TASK_START)
        assertFalse(cache.diskCache.isClosed)
    }
}
