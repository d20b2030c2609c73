package app.jallavo

import bitmap.cache.AlbumPageCache
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioFormat
import android.util.Range
import android.view.PointerIcon
import bitmap.cache.ReusableBitmapState
import embedding.HostView
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import mousecursor.MouseCursorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import pointer.PointerIconHost
import prefs.PrefsHelper
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JallaVoDispatcherTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** Each cached page image: its colour on the left half, black on the right. */
    private val colours = mapOf(
        "c1-a.jpg" to Color.RED, "c1-b.jpg" to Color.GREEN, "c2-b.jpg" to Color.BLUE,
        "c3-a.jpg" to Color.YELLOW, "c3-b.jpg" to Color.CYAN, "c4-a.jpg" to Color.MAGENTA,
    )
    private val grey = Color.rgb(180, 180, 180)

    /** A four-paper album laid out as CurlActivity lays it out (types 1, 2, 3, 1), its images in the disk cache. */
    private fun album(label: String): CurlActivity {
        val activity = Robolectric.buildActivity(CurlActivity::class.java).get()
        activity.contextActivity = activity
        activity.currentPageLabel = label
        activity.totalAlbumPaperSize = 4
        activity.albumImagesMap["1"] = arrayListOf("c1-a.jpg", "c1-b.jpg", "1")
        activity.albumImagesMap["2"] = arrayListOf("", "c2-b.jpg", "2")
        activity.albumImagesMap["3"] = arrayListOf("c3-a.jpg", "c3-b.jpg", "3")
        activity.albumImagesMap["4"] = arrayListOf("c4-a.jpg", "", "1")
        activity.diskCache = AlbumPageCache.open(File(folder.root, "cache"))
        for ((key, colour) in colours) {
            val image = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888)
            image.eraseColor(Color.BLACK)
            for (x in 0 until 4) for (y in 0 until 4) image.setPixel(x, y, colour)
            activity.diskCache!!.addBitmapToCache(key, image)
        }
        return activity
    }

    /** The cached image a page side shows, with "~" after it when it is drawn mirrored. */
    private fun shown(side: Any?): String? {
        val bitmap = side as Bitmap? ?: return null
        fun nearest(x: Int): String? {
            val p = bitmap.getPixel(x, bitmap.height / 2)
            return colours.entries.firstOrNull { (_, c) ->
                Math.abs(Color.red(c) - Color.red(p)) + Math.abs(Color.green(c) - Color.green(p)) + Math.abs(Color.blue(c) - Color.blue(p)) < 90
            }?.key
        }
        return nearest(2) ?: nearest(bitmap.width - 3)?.plus("~")
    }

    private class Names(val first: String?, val second: String?, val front: String?, val back: String?, val frontColour: Int, val backColour: Int)

    private fun update(activity: CurlActivity, i: Int): Names {
        val page = ReusableBitmapState()
        JallaVoDispatcher(activity, 1).updatePage(page, 32, 16, i)
        assertEquals(i, activity.savedPageIndex)
        return Names(
            PrefsHelper.getString(activity, "image_name_first"), PrefsHelper.getString(activity, "image_name_second"),
            shown(page.secondaryHolder), shown(page.primaryHolder), page.heightLimit, page.widthLimit,
        )
    }

    @Test
    fun eachPaperShowsItsImagesWithTheNextPageMirroredBehindAndGreyForABlankSide() {
        val activity = album("0")
        assertEquals(4, JallaVoDispatcher(activity, 1).getPageCount())

        // First paper: entry 1's right image in front; entry 2 lacks its left image, so grey behind.
        update(activity, 0).let { assertEquals("c1-b.jpg", it.front); assertNull(it.back); assertEquals(grey, it.backColour) }
        // Second paper: entry 2's right image; behind it entry 3's left image, mirrored.
        update(activity, 1).let { assertEquals("c2-b.jpg", it.front); assertEquals("c3-a.jpg~", it.back) }
        update(activity, 2).let { assertEquals("c3-b.jpg", it.front); assertEquals("c4-a.jpg~", it.back) }
        // Last paper: its right image is blank, so grey in front; the album's first image behind.
        update(activity, 3).let { assertNull(it.front); assertEquals(grey, it.frontColour); assertEquals("c1-a.jpg~", it.back) }
    }

    @Test
    fun theZoomDialogsNamesFollowThePageLabelAndFillABlankSide() {
        val label0 = album("0")
        // Entry 2's blank left side takes the first entry's right image.
        update(label0, 0).let { assertEquals("c1-b.jpg" to "c2-b.jpg", it.first to it.second) }
        update(label0, 1).let { assertEquals("c1-b.jpg" to "c2-b.jpg", it.first to it.second) }
        // The next-to-last paper names the last entry, its blank right side the first entry's left image.
        update(label0, 2).let { assertEquals("c4-a.jpg" to "c1-a.jpg", it.first to it.second) }
        // Past the last entry: the paper's own names.
        update(label0, 3).let { assertEquals("c4-a.jpg" to "", it.first to it.second) }

        val label1 = album("1")
        update(label1, 0).let { assertEquals("c1-a.jpg" to "c1-b.jpg", it.first to it.second) }
        update(label1, 2).let { assertEquals("c3-a.jpg" to "c3-b.jpg", it.first to it.second) }
        update(label1, 3).let { assertEquals("c4-a.jpg" to "c1-a.jpg", it.first to it.second) }
    }

    private class Pointer(context: Context) : HostView(context), PointerIconHost {
        var icon: PointerIcon? = null

        override fun setPointerIcon(icon: PointerIcon) {
            this.icon = icon
        }
    }

    @Test
    fun flutterCursorNamesMapToSystemPointerIconsAndUnknownOnesToTheArrow() {
        val view = Pointer(RuntimeEnvironment.getApplication())
        val cursor = JallaVoDispatcher(MouseCursorState(view), 18)
        val types = listOf("click", "allScroll", "move", "resizeUpLeft", "resizeUpRight", "text", "zoomOut", "none", "sparkle")
            .map { cursor.setCursor(it); view.icon!!.type }
        assertEquals(listOf(1002, 1013, 1013, 1017, 1016, 1008, 1019, 0, 1000), types)
    }

    @Test
    fun audioSettingsFallBackToOneChannelAt44100HzOnlyWhenLeftOpen() {
        val open = AudioSpecification(5, AudioFormat.ENCODING_PCM_8BIT, -1, AudioSpecification.AUTO_SAMPLE_RATE)
        // Source, sample rate, channel count, format.
        assertEquals(listOf(5, 44_100, 1, AudioFormat.ENCODING_PCM_8BIT), JallaVoDispatcher(open, 5).get())
        val given = AudioSpecification(5, AudioFormat.ENCODING_PCM_8BIT, 2, Range(8_000, 16_000))
        assertEquals(listOf(5, 16_000, 2, AudioFormat.ENCODING_PCM_8BIT), JallaVoDispatcher(given, 5).get())
    }
}
