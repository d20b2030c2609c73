/*
 * Gathers static helpers that share no state. They check arguments and state, turn channel
 * method-call arguments into WorkManager constraints and policies, read the GPU's maximum texture
 * size, move the WorkManager database files, send a plain-text share intent and encode a YUV frame
 * as JPEG. Each helper works only on its arguments, the given Context, or an EGL display it opens
 * and terminates itself. The parsers fall back to defaults or null when a key is missing or names
 * no known constant. The check methods throw as soon as a condition fails.
 */
package app.work.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import android.util.Log
import android.view.View
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import backoff.BackoffInfo
import backoff.Clock
import backoff.Defaults
import app.channel.ChannelMethodCall
import events.Listener
import geometry.Point2
import models.Entry
import viewtree.Tag
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * Being abstract, it cannot be instantiated directly; its helpers live in the companion, and its
 * three listener callbacks are left to subclasses.
 */
abstract class Utils : Listener {

    companion object {

        /**
         * From Java this extension is called as a static method that takes the View first. The tag
         * is stored under a fixed id key, so reading it back needs getTag with that same id.
         */
        @JvmStatic
        fun View.setViewTreeTag(tag: Tag?) {
            setTag(2131231348, tag)
        }

        /**
         * Runs block and returns its result, logging tag when the result is false and tag is
         * non-null. Only missing-class and missing-method failures are caught, logged and turned
         * into false, so any other exception from block reaches the caller.
         */
        @JvmStatic
        fun guardReflectiveCall(tag: String?, block: () -> Boolean): Boolean {
            return try {
                block().also { result ->
                    if (!result && tag != null) {
                        android.util.Log.e("ReflectionGuard", tag)
                    }
                }
            } catch (err: ClassNotFoundException) {
                android.util.Log.e("ReflectionGuard", "ClassNotFound: ${tag ?: ""}")
                false
            } catch (err: NoSuchMethodException) {
                android.util.Log.e("ReflectionGuard", "NoSuchMethod: ${tag ?: ""}")
                false
            }
        }

        /**
         * Compares for exact equality with the Java class of kClass, so a method returning a
         * subtype does not match, and for Int::class the Java class is the primitive int, not
         * java.lang.Integer.
         */
        @JvmStatic
        fun returnsType(method: Method, kClass: KClass<*>): Boolean {
            return method.returnType == kClass.java
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // The identity test makes two nulls equal; after it, a null first gives false without
            // calling equals, and a null second is left to first's equals.
            return first === second || first != null && first == second
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Unlike checkNotNull, the message goes through toString, so a null message yields the
         * text null in the exception instead of no message.
         */
        @JvmStatic
        fun checkNotNullValue(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message.toString())
            }
        }

        @JvmStatic
        fun checkState(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        /**
         * As in checkNotNullValue, a null message becomes the text null.
         */
        @JvmStatic
        fun checkArgumentWithMessage(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message.toString())
            }
        }

        /**
         * NaN is tested first; infinities of either sign fail the second check, and every other
         * float, including negative zero, passes.
         */
        @JvmStatic
        fun checkFinite(name: String, value: Float) {
            if (value.isNaN()) {
                throw IllegalArgumentException("$name must not be NaN")
            }
            if (value.isInfinite()) {
                throw IllegalArgumentException("$name must not be infinite")
            }
        }

        /**
         * Both bounds are inclusive: with lower 0 and upper 10, a value of 10 passes and 11 throws
         * the too high message. Lower is checked first, so when lower exceeds upper every value
         * fails with one of the two messages.
         */
        @JvmStatic
        fun checkArgumentInRange(value: Int, lower: Int, upper: Int, name: String) {
            if (value < lower) {
                throw IllegalArgumentException("$name is out of range of [$lower, $upper] (too low)")
            }
            if (value > upper) {
                throw IllegalArgumentException("$name is out of range of [$lower, $upper] (too high)")
            }
        }

        /**
         * Zero passes; only negative values throw, and the exception carries no message.
         */
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun parseConstraints(call: ChannelMethodCall): Constraints {
            // The name is upper-cased with Locale.ROOT, so connected maps to CONNECTED on any
            // device locale. A missing key fails on !!, an unknown name fails in valueOf and a
            // non-String value fails the cast; all are caught and the default network type is
            // used.
            val networkType = try {
                val type = call.argument("networkType") as String?
                NetworkType.valueOf(type!!.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                Defaults.defaultNetworkType
            }

            // Each flag is false when its key is absent or null; a value of another type is not
            // caught, and the cast throws.
            val requiresBatteryNotLow = call.argument("requiresBatteryNotLow") as Boolean? ?: false
            val requiresCharging = call.argument("requiresCharging") as Boolean? ?: false
            val requiresDeviceIdle = call.argument("requiresDeviceIdle") as Boolean? ?: false
            val requiresStorageNotLow = call.argument("requiresStorageNotLow") as Boolean? ?: false

            // Arguments are positional, so charging, device-idle, battery-not-low and
            // storage-not-low must stay in this order even though they are read in a different
            // one; no content URI triggers are set.
            return Constraints(
                networkType,
                requiresCharging,
                requiresDeviceIdle,
                requiresBatteryNotLow,
                requiresStorageNotLow,
                -1L,
                -1L,
                LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
            )
        }

        @JvmStatic
        fun parseBackoffPolicy(call: ChannelMethodCall, clock: Clock): BackoffInfo? {
            // A missing policy key means no backoff at all, so null is returned before the delay
            // is read.
            if (call.argument<Any>("backoffPolicyType") == null) {
                return null
            }

            // A present but unknown or non-String policy falls back to the default policy rather
            // than to null.
            val backoffPolicy: BackoffPolicy = try {
                val policy = call.argument<String>("backoffPolicyType")
                BackoffPolicy.valueOf((policy as String).uppercase(Locale.ROOT))
            } catch (e: Exception) {
                Defaults.defaultBackoffPolicy
            }

            // A missing delay becomes 0; a value of 30000 becomes 30000L milliseconds.
            val backoffDelayInMilliseconds = call.argument("backoffDelayInMilliseconds") as Int?
            val backoffDelayInMillis = backoffDelayInMilliseconds?.toLong() ?: 0L

            // The clock is read once here, so the BackoffInfo records when parsing happened.
            val now = clock.now()
            return BackoffInfo(backoffPolicy, backoffDelayInMillis, now)
        }

        @JvmStatic
        fun parseOutOfQuotaPolicy(call: ChannelMethodCall): OutOfQuotaPolicy? {
            // An absent key, a non-String value or a name that is not an OutOfQuotaPolicy constant
            // all give null; run_as_non_expedited_work_request, for instance, maps to
            // RUN_AS_NON_EXPEDITED_WORK_REQUEST.
            val outOfQuotaPolicy: OutOfQuotaPolicy? = try {
                val policy = call.argument<String>("outOfQuotaPolicy")
                OutOfQuotaPolicy.valueOf((policy as String).uppercase(Locale.ROOT))
            } catch (e: Exception) {
                Defaults.defaultBackoffPolicy
                null
            }
            return outOfQuotaPolicy
        }

        @JvmStatic
        fun getMaxTextureSize(): Int {
            // GL queries need a current context, so a display, a pbuffer surface and an ES2
            // context are set up here only to read one limit.
            val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            EGL14.eglInitialize(display, version, 0, version, 1)

            // Asks for an RGB, ES2-renderable config that supports pbuffer surfaces; at most one
            // config is returned.
            val attribList = intArrayOf(
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL14.EGL_LEVEL, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val numConfig = IntArray(1)
            EGL14.eglChooseConfig(display, attribList, 0, configs, 0, 1, numConfig, 0)
            // With no matching config, no surface or context exists yet, so only the display is
            // terminated and 0 is returned as the size.
            if (numConfig[0] == 0) {
                EGL14.eglTerminate(display)
                return 0
            }

            val surfaceAttribs = intArrayOf(
                EGL14.EGL_WIDTH, 64,
                EGL14.EGL_HEIGHT, 64,
                EGL14.EGL_NONE
            )
            // The 64 by 64 size only has to be valid; nothing is drawn into the surface.
            val surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttribs, 0)

            val contextAttribs = intArrayOf(
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
            )
            val context = EGL14.eglCreateContext(
                display,
                configs[0],
                EGL14.EGL_NO_CONTEXT,
                contextAttribs,
                0,
            )

            // Without this binding the query below has no current context to answer it.
            EGL14.eglMakeCurrent(display, surface, surface, context)

            val result = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, result, 0)
            // Unbinding first means the surface and context are no longer current when they are
            // destroyed; the display goes last because both were created on it.
            EGL14.eglMakeCurrent(
                display,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT
            )
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
            return result[0]
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // The same path serves as the check and as the source below; when no database exists
            // there, nothing is moved or logged.
            val noBackupDb: File = context.getDatabasePath("androidx.work.workdb")
            if (noBackupDb.exists()) {
                Logger.get().debug(e3.p_2.a, "Migrating WorkDatabase to the no-backup directory")

                val oldDb = context.getDatabasePath("androidx.work.workdb")
                // The target keeps the same file name inside the directory returned by
                // e3.a_2.a.a(context).
                val workDatabaseDirOutput = File(e3.a_2.a.a(context), "androidx.work.workdb")

                val suffixes = e3.p_2.b
                // Each database file and its extra files, mapped to their new location
                val entries = suffixes.associate { suffix ->
                    File(oldDb.path + suffix) to File(workDatabaseDirOutput.path + suffix)
                } + (oldDb to workDatabaseDirOutput)
                // Sources that do not exist are skipped. An existing target only draws a warning
                // before renameTo is tried, and a failed rename is logged, not thrown, so the loop
                // goes on to the next file.
                entries.forEach { (dbFile, outputFile) ->
                    if (dbFile.exists()) {
                        if (outputFile.exists()) {
                            Logger.get().warning(
                                e3.p_2.a,
                                "Over-writing contents of $outputFile"
                            )
                        }
                        val renamed = dbFile.renameTo(outputFile)
                        val message = if (renamed) {
                            "Migrated $dbFile" + "to $outputFile"
                        } else {
                            "Renaming $dbFile to $outputFile failed"
                        }
                        Logger.get().debug(e3.p_2.a, message)
                    }
                }
            }
        }

        @JvmStatic
        fun shareEvent(
            activity: Activity,
            context: Context,
            shareContent: String,
            eventUrl: String,
            eventName: String?,
        ) {
            Log.e("EventURlShare", "/")
            // These resource ids are fixed integers, so strings must exist under them; the site
            // string is placed in both links of the shared text.
            val siteURl = context.getString(2131820779)
            val prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            prefs.getString("flutter." + "user_name", "")

            val intent = Intent().setAction(Intent.ACTION_SEND)
            // The calling package, and below it the calling activity, go under both the androidx
            // and the support-library extra keys, so a receiver that reads either key finds them.
            intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.packageName)
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

            // Unwraps ContextWrapper layers until an Activity is reached or no wrapper is left;
            // only an Activity found this way has its component name attached.
            var local: Any? = activity
            while (local is ContextWrapper && local !is Activity) {
                local = local.baseContext
            }

            if (local is Activity) {
                val componentName = (local as Activity).componentName
                intent.putExtra(
                    "androidx.core.app.EXTRA_CALLING_ACTIVITY",
                    componentName
                )
                intent.putExtra(
                    "android.support.v4.app.EXTRA_CALLING_ACTIVITY",
                    componentName
                )
            }

            intent.setType("text/plain")

            val share = context.resources.getString(2131820577)
            // The share resource is used as a format string with eventName as its argument; if it
            // contains %s, a null eventName appears as the text null.
            var emaill = String.format(share, eventName)

            val iosURL = "/${context.resources.getString(2131820580)}"
            val base_url = "https://share.example" + siteURl + iosURL
            var pro_url = context.resources.getString(2131820633)
            var end_url = context.resources.getString(2131820799)

            // Joins the formatted message, the base link, two resource strings around eventUrl,
            // and a second link ending in eventUrl, separated by spaces.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "$emaill $base_url $pro_url $eventUrl $end_url https://share.example$siteURl/$eventUrl ." as CharSequence
            )

            // Before the chooser is built, any stream extra, clip data and read-URI grant flag are
            // removed, so only the plain text is sent and no URI access is granted.
            intent.action = Intent.ACTION_SEND
            intent.removeExtra(Intent.EXTRA_STREAM)
            intent.clipData = null
            intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
            val chooser = Intent.createChooser(intent, "Share with")

            // Starting from the passed activity rather than from context means no new-task flag is
            // needed to launch the chooser.
            activity.startActivity(chooser)
            val urlPRT = " https://share.example$siteURl/$eventUrl"
            Log.e("ShareLink", urlPRT)
        }

        @JvmStatic
        fun describeThrowable(e: Throwable): ArrayList<String> {
            val errorType = e.toString()

            val errorMessage = e.javaClass.simpleName

            val stackTraceInfo = "Cause: ${e.cause}, Stacktrace: ${
                android.util.Log.getStackTraceString(e)
            }"

            val errorInfo: ArrayList<String> = arrayListOf(errorType, errorMessage, stackTraceInfo)
            return errorInfo
        }

        @JvmStatic
        @Throws(O.CodecFailedException::class)
        fun convertYuvToJpeg(
            imageProxy: E.ImageProxy,
            cropRect: Rect?,
            jpegQuality: Int,
            imageRotationDegrees: Int
        ): ByteArray {
            // Only YUV_420_888 input is accepted; anything else throws before any buffer is read.
            if (imageProxy.f() != ImageFormat.YUV_420_888) {
                throw IllegalArgumentException(
                    "Incorrect image format of the input image proxy: " + imageProxy.f()
                )
            }

            val yPlane = imageProxy.g()[0]
            val uPlane = imageProxy.g()[1]
            val vPlane = imageProxy.g()[2]

            val yBuffer: ByteBuffer = yPlane.N()
            val uBuffer: ByteBuffer = uPlane.N()
            val vBuffer: ByteBuffer = vPlane.N()

            // Rewinding puts each buffer at position 0, so a buffer read earlier is still copied
            // from its start.
            yBuffer.rewind()
            uBuffer.rewind()
            vBuffer.rewind()

            val ySize: Int = yBuffer.remaining()

            var position = 0
            // Leaves room for the luma bytes plus width*height/2 chroma bytes; for 640x480 the
            // chroma part is 153600, exactly 240 rows of 320 VU pairs.
            val nv21: ByteArray = ByteArray(
                (ySize + imageProxy.width * imageProxy.height / 2)
            )

            // Add the full y buffer to the array. If rowStride > 1, some padding may be skipped.
            for (row in 0..<imageProxy.height) {
                // Copies width bytes of a row, then moves to the next row start: the position
                // minus width plus the row stride. With width 640 and stride 704, a row read from
                // 0 ends at 640 and jumps to 704. Capping at ySize keeps a short last row from
                // moving past the buffer end.
                yBuffer.get(nv21, position, imageProxy.width)
                position += imageProxy.width
                yBuffer.position(
                    min(
                        ySize.toDouble(),
                        (yBuffer.position() - imageProxy.width + yPlane.P()).toDouble()
                    ).toInt()
                )
            }

            val chromaHeight: Int = imageProxy.height / 2
            val chromaWidth: Int = imageProxy.width / 2
            val vRowStride: Int = vPlane.P()
            val uRowStride: Int = uPlane.P()
            val vPixelStride: Int = vPlane.O()
            val uPixelStride: Int = uPlane.O()

            // Interleave the u and v frames, filling up the rest of the buffer. Use two line buffers to
            // perform faster bulk gets from the byte buffers.
            val vLineBuffer: ByteArray = ByteArray(vRowStride)
            val uLineBuffer: ByteArray = ByteArray(uRowStride)
            for (row in 0..<chromaHeight) {
                // On the last chroma row the buffer may hold less than a full stride, so only what
                // remains is read.
                vBuffer.get(vLineBuffer, 0, min(vRowStride, vBuffer.remaining()))
                uBuffer.get(uLineBuffer, 0, min(uRowStride, uBuffer.remaining()))
                var vLineBufferPosition = 0
                var uLineBufferPosition = 0
                for (col in 0..<chromaWidth) {
                    // V goes before U, the NV21 order; each step skips a pixel stride, so with
                    // stride 2 entries 0, 2, 4 and so on of each line are taken.
                    nv21[position++] = vLineBuffer[vLineBufferPosition]
                    nv21[position++] = uLineBuffer[uLineBufferPosition]
                    vLineBufferPosition += vPixelStride
                    uLineBufferPosition += uPixelStride
                }
            }

            // Strides are passed as null, so YuvImage reads the array as tightly packed NV21 of
            // this width and height.
            val yuvImage: YuvImage = YuvImage(
                nv21, ImageFormat.NV21, imageProxy.width, imageProxy.height, null
            )
            val outputStream: ByteArrayOutputStream = ByteArrayOutputStream()

            // Default EXIF attributes for the JPEG header
            val exifBuilder = I.n_2()
            val attributes = exifBuilder.a
            exifBuilder.c("Orientation", 1.toString(), attributes)
            exifBuilder.c("XResolution", "72/1", attributes)
            exifBuilder.c("YResolution", "72/1", attributes)
            exifBuilder.c("ResolutionUnit", 2.toString(), attributes)
            exifBuilder.c("YCbCrPositioning", 1.toString(), attributes)
            exifBuilder.c("Make", Build.MANUFACTURER, attributes)
            exifBuilder.c("Model", Build.MODEL, attributes)
            // When imageProxy.i() is non-null it is handed the builder after the defaults, and the
            // rotation and the image size are set after that.
            if (imageProxy.i() != null) {
                imageProxy.i().b(exifBuilder)
            }
            exifBuilder.d(imageRotationDegrees)
            exifBuilder.c("ImageWidth", imageProxy.width.toString(), attributes)
            exifBuilder.c("ImageLength", imageProxy.height.toString(), attributes)

            // The list comes from I.m_2 on the builder. When its entry at index 1 is a non-empty
            // map, the first group of fixed tags below is added; when the entry at index 2 is
            // non-empty, the GPS-named group is added.
            val exifAttributes = Collections.list(I.m_2(exifBuilder))
            if (!(exifAttributes[1] as Map<*, *>).isEmpty()) {
                exifBuilder.b("ExposureProgram", 0.toString(), exifAttributes)
                exifBuilder.b("ExifVersion", "0230", exifAttributes)
                exifBuilder.b("ComponentsConfiguration", "1,2,3,0", exifAttributes)
                exifBuilder.b("MeteringMode", 0.toString(), exifAttributes)
                exifBuilder.b("LightSource", 0.toString(), exifAttributes)
                exifBuilder.b("FlashpixVersion", "0100", exifAttributes)
                exifBuilder.b("FocalPlaneResolutionUnit", 2.toString(), exifAttributes)
                exifBuilder.b("FileSource", 3.toString(), exifAttributes)
                exifBuilder.b("SceneType", 1.toString(), exifAttributes)
                exifBuilder.b("CustomRendered", 0.toString(), exifAttributes)
                exifBuilder.b("SceneCaptureType", 0.toString(), exifAttributes)
                exifBuilder.b("Contrast", 0.toString(), exifAttributes)
                exifBuilder.b("Saturation", 0.toString(), exifAttributes)
                exifBuilder.b("Sharpness", 0.toString(), exifAttributes)
            }
            if (!(exifAttributes[2] as Map<*, *>).isEmpty()) {
                exifBuilder.b("GPSVersionID", "2300", exifAttributes)
                exifBuilder.b("GPSSpeedRef", "K", exifAttributes)
                exifBuilder.b("GPSTrackRef", "T", exifAttributes)
                exifBuilder.b("GPSImgDirectionRef", "T", exifAttributes)
                exifBuilder.b("GPSDestBearingRef", "T", exifAttributes)
                exifBuilder.b("GPSDestDistanceRef", "K", exifAttributes)
            }
            // The byte order and attribute list feed I.p_2; its result and outputStream feed
            // I.q_2, which is the stream compressToJpeg writes to, while the returned bytes are
            // read from outputStream.
            val byteOrder = exifBuilder.b
            val exifData = I.p_2(byteOrder, exifAttributes)
            val exifWriter = I.q_2(outputStream, exifData)

            // A null cropRect means the whole frame; a false result from the encoder becomes
            // CodecFailedException instead of an empty array.
            if (!yuvImage.compressToJpeg(
                    cropRect ?: Rect(0, 0, imageProxy.width, imageProxy.height),
                    jpegQuality, exifWriter
                )
            ) {
                throw O.CodecFailedException("YuvImage failed to encode jpeg.")
            }
            return outputStream.toByteArray()
        }
    }

    /**
     * Subclasses must implement these three callbacks; none of the companion helpers call them.
     */
    abstract fun onPoint(point: Point2, x: Float, y: Float)

    abstract fun onError(error: Throwable)

    abstract fun onEntry(entry: Entry)
}
