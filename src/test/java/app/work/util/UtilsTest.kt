/*
 * Tests static helpers of Utils under Robolectric: sharing an event through a chooser, reading
 * WorkManager constraints and policies from a ChannelMethodCall's arguments, moving WorkManager's
 * database files into the no-backup directory, and converting a YUV_420_888 ImageProxy to a JPEG
 * with EXIF tags. The JPEG test installs a shadow for YuvImage. That shadow keeps the NV21 bytes
 * it is handed in a companion field, so the layout the converter built can be checked. The encoded
 * output is then read back with ExifInterface.
 */
package app.work.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.ExifInterface
import org.robolectric.RuntimeEnvironment
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import app.channel.ChannelMethodCall
import backoff.Clock
import E.ImageProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.io.OutputStream
import java.nio.ByteBuffer
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun sharesTheEventLinkThroughTheChooser() {
        // setup() brings the activity to the resumed state, so its shadow can report the chooser
        // it starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        Utils.shareEvent(activity, activity, "unused", "ev42", "Anna")

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The actual send intent travels inside the chooser as EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // The calling-activity extra must name this activity's component.
        assertEquals(activity.componentName, share.getParcelableExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY"))
        // The body carries the event code twice, once as a plain field and once at the end of the
        // second link, and the owner's name after "album of".
        assertEquals(
            "Have a look at the album of Anna. https://share.example/album/ios Event code: ev42 Link: " +
                "https://share.example/album/ev42 .",
            share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
        )
    }

    @Test
    fun readsWorkSettingsFromAMethodCall() {
        // Only the keys given take effect: unmetered network and charging are required, while
        // every other requirement stays false.
        val constraints = Utils.parseConstraints(
            ChannelMethodCall("registerOneOffTask", mapOf("networkType" to "unmetered", "requiresCharging" to true))
        )
        assertEquals(NetworkType.UNMETERED, constraints.requiredNetworkType)
        assertTrue(constraints.requiresCharging())
        assertFalse(constraints.requiresBatteryNotLow() || constraints.requiresDeviceIdle() || constraints.requiresStorageNotLow())
        // An unknown network type string falls back to NOT_REQUIRED instead of failing.
        assertEquals(NetworkType.NOT_REQUIRED, Utils.parseConstraints(ChannelMethodCall("x", mapOf("networkType" to "fast"))).requiredNetworkType)

        val clock = object : Clock {
            override fun now() = 1_000L
        }
        // Without backoffPolicyType no backoff is built, and the result is null.
        assertNull(Utils.parseBackoffPolicy(ChannelMethodCall("x", emptyMap<String, Any>()), clock))
        // The delay is given as an Int and comes back as the Long 30000 ms.
        val backoff = Utils.parseBackoffPolicy(
            ChannelMethodCall("x", mapOf("backoffPolicyType" to "linear", "backoffDelayInMilliseconds" to 30_000)), clock
        )!!
        assertEquals(BackoffPolicy.LINEAR, backoff.backoffPolicy)
        assertEquals(30_000L, backoff.backoffDelayMillis)
        // Once the key is present, even the number 3 yields a policy, EXPONENTIAL.
        assertEquals(BackoffPolicy.EXPONENTIAL, Utils.parseBackoffPolicy(ChannelMethodCall("x", mapOf("backoffPolicyType" to 3)), clock)!!.backoffPolicy)

        // The out-of-quota value is matched by its lowercase name.
        assertEquals(
            OutOfQuotaPolicy.DROP_WORK_REQUEST,
            Utils.parseOutOfQuotaPolicy(ChannelMethodCall("x", mapOf("outOfQuotaPolicy" to "drop_work_request")))
        )
        // An unknown name gives null here, unlike the network type, which falls back to a value.
        assertNull(Utils.parseOutOfQuotaPolicy(ChannelMethodCall("x", mapOf("outOfQuotaPolicy" to "later"))))
    }

    @Test
    fun movesTheWorkDatabaseOutOfBackups() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Creates a real SQLite file at WorkManager's old database location, plus a -wal file
        // beside it, so the move of both can be checked byte for byte.
        val old = context.getDatabasePath("androidx.work.workdb")
        SQLiteDatabase.openOrCreateDatabase(old, null).use { it.execSQL("CREATE TABLE WorkSpec (id TEXT)") }
        // The bytes are read before the migration, to compare with the moved copy.
        val database = old.readBytes()
        File(old.path + "-wal").writeText("log")

        Utils.migrateWorkDatabase(context)

        val moved = File(context.noBackupFilesDir, "androidx.work.workdb")
        // The old main file and its -wal companion must both be gone, and both must reappear
        // unchanged under noBackupFilesDir.
        assertFalse(old.exists() || File(old.path + "-wal").exists())
        assertTrue(database.contentEquals(moved.readBytes()))
        assertEquals("log", File(moved.path + "-wal").readText())
    }

    /** A 16x8 YUV_420_888 image, all one colour, with padded luma rows and interleaved chroma. */
    private fun image(format: Int = ImageFormat.YUV_420_888) = object : ImageProxy {
        // N, P and O return the wrapped buffer, the row stride and the pixel stride, in that
        // order.
        private fun plane(bytes: ByteArray, rowStride: Int, pixelStride: Int) = object : ImageProxy.Plane {
            override fun N() = ByteBuffer.wrap(bytes)
            override fun P() = rowStride
            override fun O() = pixelStride
        }

        // The format is a parameter so that the same image can be reported as JPEG, to test the
        // rejection.
        override fun f() = format
        // Luma: 7 rows of stride 20, then a last row of 16 with no padding after it, 156 bytes in
        // all. Each chroma plane: 4 rows of stride 16, holding 8 samples each at pixel stride 2,
        // 64 bytes.
        override fun g() = arrayOf(
            plane(ByteArray(20 * 7 + 16) { 150.toByte() }, 20, 1),
            plane(ByteArray(16 * 4) { 90.toByte() }, 16, 2),
            plane(ByteArray(16 * 4) { 200.toByte() }, 16, 2),
        )
        override fun getWidth() = 16
        override fun getHeight() = 8
        override fun i(): ImageProxy.ImageInfo? = null
        override fun close() {}
    }

    /** The platform's JPEG encoder is native and absent here: this one encodes the luma in grey. */
    @Implements(YuvImage::class)
    class GreyJpegYuvImage {
        @RealObject
        lateinit var image: YuvImage

        @Implementation
        fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
            // Keeps the NV21 bytes in the companion, so the test can inspect the layout the
            // converter produced.
            nv21 = image.yuvData
            val grey = BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_BYTE_GRAY)
            // Only the first width × height bytes, which are the luma plane in NV21, fill the grey
            // raster; the chroma is ignored.
            grey.raster.setDataElements(0, 0, rectangle.width(), rectangle.height(), image.yuvData.copyOf(rectangle.width() * rectangle.height()))
            // ImageIO's result becomes the success flag that compressToJpeg returns.
            return ImageIO.write(grey, "jpg", stream)
        }

        companion object {
            /**
             * Kept in the companion so the test can read it after the shadow instance is done.
             * Each call overwrites it, so it holds the last frame compressed.
             */
            var nv21: ByteArray? = null
        }
    }

    @Test
    @Config(shadows = [GreyJpegYuvImage::class])
    fun encodesAYuvImageAsAJpegWithExif() {
        // The 90 passed last is read back below as ORIENTATION_ROTATE_90.
        val jpeg = Utils.convertYuvToJpeg(image(), null, 95, 90)

        // NV21: the luma rows without their padding, then V and U in turns at half resolution.
        val nv21 = GreyJpegYuvImage.nv21!!
        // The first 16 × 8 = 128 bytes are the luma, all 150.
        assertTrue(nv21.take(16 * 8).all { it == 150.toByte() })
        // The next 64 bytes hold 32 pairs of V (200) then U (90): 8 × 4 chroma samples, half the
        // resolution in each direction.
        assertEquals(List(32) { listOf(200.toByte(), 90.toByte()) }.flatten(), nv21.slice(16 * 8 until 16 * 12))

        val exif = ExifInterface(ByteArrayInputStream(jpeg))
        // Width 16 and height 8 are the unrotated size; the rotation is kept only in the
        // orientation tag.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0))
        assertEquals("16", exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH))
        assertEquals("8", exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH))
        assertEquals(android.os.Build.MODEL, exif.getAttribute(ExifInterface.TAG_MODEL))
        assertEquals(72.0, exif.getAttributeDouble(ExifInterface.TAG_X_RESOLUTION, 0.0), 0.0)

        // An image in JPEG format is refused with an IllegalArgumentException whose message ends
        // in the format's int value.
        try {
            Utils.convertYuvToJpeg(image(ImageFormat.JPEG), null, 95, 0)
            fail("only YUV_420_888 is converted")
        } catch (e: IllegalArgumentException) {
            assertEquals("Incorrect image format of the input image proxy: ${ImageFormat.JPEG}", e.message)
        }
    }
}
