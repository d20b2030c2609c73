/*
 * Exercises the roles ResultAdapter takes depending on its constructor. With code 24 it is a guide
 * sequence that shows GuideStep bubbles one at a time; with a QuirkSet it is a JPEG processor that
 * trims bytes with broken metadata. It is also a resolution holder compared by value, a Gson
 * response converter, and, with code 9, a migration container. Each test builds its own adapter
 * and checks only what comes out: bubbles in the content frame, returned bytes, equality, parsed
 * values or thrown exceptions, and the migration map held in target.
 */
package app.scan

import android.app.Activity
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import capture.ProcessingInput
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import exif.ExifData
import guide.GuideStep
import jpegmeta.JpegMetadataQuirk
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import processing.ImagePacket
import quirkset.QuirkSet
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class ResultAdapterTest {

    @Test
    fun guideShowsEachStepOverItsViewAndATapMovesOnToTheNext() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.requireViewById<FrameLayout>(android.R.id.content)
        val views = listOf(View(activity), View(activity))
        // Each 100x50 view sits 200 pixels below the one before it, so every step has its own
        // target.
        views.forEachIndexed { i, view -> content.addView(view, FrameLayout.LayoutParams(100, 50).apply { topMargin = 200 * i }) }
        fun step(title: String, view: View) = GuideStep(activity).apply {
            this.title = title
            description = "tap to go on"
            targetView = WeakReference(view)
        }
        // Bubbles are found as TextView children of the content frame; the target views are plain
        // Views and are never counted.
        fun bubbles() = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<TextView>()

        // As CurlActivity builds it: ResultAdapter(24) is the sequence, its items the steps.
        val guide = ResultAdapter(24)
        guide.items.addAll(listOf(step("Thumbnails", views[0]), step("Zoom", views[1])))
        guide.start(0)
        // The views are not laid out yet, so the first bubble waits for the layout.
        assertEquals(0, bubbles().size)
        // Idling lets the layout pass run, after which the first step's bubble is shown.
        shadowOf(Looper.getMainLooper()).idle()
        // The bubble text is the step's title and description, separated by a newline.
        assertEquals(listOf("Thumbnails\ntap to go on"), bubbles().map { it.text.toString() })

        // A tap replaces the bubble with the next step's, which is checked after the looper is
        // idled.
        bubbles().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Zoom\ntap to go on"), bubbles().map { it.text.toString() })

        bubbles().single().performClick()
        // After the last step, a tap leaves no bubble, and this is checked without idling.
        assertEquals(0, bubbles().size)
    }

    /**
     * Wraps the bytes in a one-plane image together with an ExifData read from the same bytes,
     * runs them through a ResultAdapter holding JpegMetadataQuirk, and returns the bytes
     * processJpeg produces.
     */
    private fun jpeg(bytes: ByteArray): ByteArray {
        val buffer = ByteBuffer.wrap(bytes)
        val image = object : E.ImageProxy {
            override fun f() = 256
            override fun g(): Array<E.ImageProxy.Plane> = arrayOf(object : E.ImageProxy.Plane {
                override fun N() = buffer
                override fun P() = 0
                override fun O() = 0
            })
            override fun getWidth() = 1
            override fun getHeight() = 1
            override fun i(): E.ImageProxy.ImageInfo? = null
            override fun close() {}
        }
        val exif = ExifData(ExifInterface(ByteArrayInputStream(bytes)))
        val packet = ImagePacket(image, exif, 256, Size(1, 1), Rect(0, 0, 1, 1), 0, Matrix(), null)
        val adapter = ResultAdapter(QuirkSet(listOf(JpegMetadataQuirk())), 14)
        return adapter.processJpeg(ProcessingInput(packet, 95)).data as ByteArray
    }

    /**
     * Turns int literals into bytes so that values such as 0xFF can be written without casts.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun jpegWithBrokenMetadataIsCutToItsLimitOrToTheSecondStartOfImage() {
        // The segment chain reaches SOS: the bytes are kept from the first start of image.
        val clean = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0x00, 0x04, 0x11, 0x22, 0xFF, 0xDA, 0xFF, 0xD8, 0xFF, 0xD9)
        // FF E1 carries length 4, which counts its own two length bytes plus 11 22, so the next
        // marker sits at index 8, which is FF DA. The chain is intact and nothing is cut.
        assertArrayEquals(clean, jpeg(clean))
        // The chain breaks: everything before the second FF D8 is dropped.
        val broken = bytes(0xFF, 0xD8, 0x00, 0x01, 0xFF, 0xD8, 0xFF, 0xDA, 0x01, 0xFF, 0xD9)
        // After the first FF D8, the bytes 00 01 are not a marker, so the chain breaks, and the
        // output starts at index 4, where the second FF D8 begins.
        assertArrayEquals(broken.copyOfRange(4, broken.size), jpeg(broken))
        // Neither is found, even with 0xFF as the last byte: the bytes are kept as read.
        val neither = bytes(0xFF, 0xD8, 0x00, 0x01, 0x02, 0xFF)
        // There is no SOS and no second FF D8; the trailing FF is the case where a marker check
        // could look one byte past the end, and the input comes back unchanged.
        assertArrayEquals(neither, jpeg(neither))
    }

    @Test
    fun resolutionAdaptersAreEqualWhenTheirResolutionInfoIs() {
        // Size, rect and the last argument together decide equality; changing only the last
        // argument from 90 to 0 makes two adapters unequal.
        val adapter = ResultAdapter(Size(4, 3), Rect(0, 0, 4, 3), 90)
        assertEquals(adapter, adapter)
        assertEquals(adapter, ResultAdapter(Size(4, 3), Rect(0, 0, 4, 3), 90))
        assertNotEquals(adapter, ResultAdapter(Size(4, 3), Rect(0, 0, 4, 3), 0))
    }

    @Test
    fun gsonConverterReadsStrictlyAndRejectsTokensLeftAfterTheValue() {
        val gson = Gson()
        // A Map adapter from Gson reads JSON numbers as doubles, which is why the page value
        // compares as 2.0.
        val converter = ResultAdapter(gson, gson.getAdapter(Map::class.java))
        assertEquals(mapOf("page" to 2.0), converter.convert("{\"page\":2}".toResponseBody()))
        // A second top-level value after the first fails as malformed JSON instead of being
        // ignored.
        assertThrows(MalformedJsonException::class.java) {
            converter.convert("{\"page\":2} {\"page\":3}".toResponseBody())
        }
        // This adapter reads only the first array element and leaves the rest unread, so the error
        // below comes from the converter checking for leftover input after the adapter returns.
        val firstOnly = object : TypeAdapter<Int>() {
            override fun write(out: JsonWriter, value: Int?) {}
            override fun read(reader: JsonReader): Int {
                reader.beginArray()
                return reader.nextInt()
            }
        }
        val error = assertThrows(JsonIOException::class.java) {
            ResultAdapter(gson, firstOnly).convert("[1, 2]".toResponseBody())
        }
        assertEquals("JSON document was not fully consumed.", error.message)
    }

    @Test
    fun migrationsAreGroupedByStartVersionAndALaterOneReplacesTheSamePair() {
        // Every call makes a new object, so the identity checks below show exactly which migration
        // was kept.
        fun migration(from: Int, to: Int) = object : Migration(from, to) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }
        val container = ResultAdapter(9)
        val replaced = migration(1, 2)
        val oneToThree = migration(1, 3)
        val twoToThree = migration(2, 3)
        val oneToTwo = migration(1, 2)
        // replaced and oneToThree share start version 1, while twoToThree starts at 2.
        container.addMigrations(replaced, oneToThree, twoToThree)
        // Added later with the same 1-to-2 pair, oneToTwo overwrites replaced in the map.
        container.addMigrations(oneToTwo)

        @Suppress("UNCHECKED_CAST")
        val byStart = container.target as Map<Int, TreeMap<Int, Migration>>
        assertEquals(setOf(1, 2), byStart.keys)
        assertEquals(listOf(2, 3), byStart.getValue(1).keys.toList())
        assertSame(oneToTwo, byStart.getValue(1)[2])
        assertSame(oneToThree, byStart.getValue(1)[3])
        assertSame(twoToThree, byStart.getValue(2)[3])
    }
}
