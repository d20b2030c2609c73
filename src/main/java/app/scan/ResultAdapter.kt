/*
 * Adapts one wrapped target object to many callback, converter and accessor interfaces, with an
 * integer kind that records which constructor built it. Each constructor picks the target (a Gson
 * adapter, a flag, a quirk, a map, a byte buffer, a list, a resolution record or a config bundle)
 * and the kind. Each method casts the target to the type it needs, so an instance works only for
 * the methods that match its target. Where one interface method serves several roles (onFailure,
 * onSuccess, convert, equals, hashCode, toString), the kind chooses the branch.
 */
package app.scan

import android.app.PendingIntent
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.core.impl.Z_2
import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.f0_2
import androidx.camera.core.impl.x0_2
import androidx.camera.core.impl.y0_2
import androidx.datastore.preferences.protobuf.v0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.I
import androidx.recyclerview.widget.decorInsets
import barcode.BarcodeSource
import barcodedata.AddressEntry
import barcodedata.DateEntry
import barcodedata.DriverLicense
import barcodedata.EmailEntry
import barcodedata.GeoPointEntry
import barcodedata.PhoneEntry
import barcodedata.SmsEntry
import E.ImageCaptureException
import E.ImageProxy
import app.work.util.Utils
import camera.ResolutionInfo
import capture.ProcessingInput
import com.google.android.gms.common.internal.J_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzxq
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmj
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmk
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzml
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmm
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmn
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznf
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzng
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznh
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzse
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzst
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.behavior.SwipeDismissBehavior
import androidx.concurrent.futures.CallbackToFutureAdapter
import contactdata.ContactEntry
import androidx.room.migration.Migration
import dispatch.DispatchTask
import eventdata.DetailRecord
import events.FirstFrameRunnable
import exif.ExifData
import androidx.exifinterface.media.ExifInterface
import input.SampleInput
import facelog.FaceDetectionLogEvent
import frames.FramePredicate
import com.google.common.util.concurrent.FutureCallback
import guide.GuideLayoutListener
import guide.GuidePresenter
import guide.GuideStep
import retrofit2.Converter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import http.ResponseFuture
import retrofit2.HttpException
import id3.Id3Decoder
import O.CodecFailedException
import jpegmeta.JpegMetadataQuirk
import jpegquirk.JpegQuirkHolder
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import jsonencoder.EncoderConfig
import jsonencoder.JsonEncoderContext
import loader.LoadTaskCallback
import loader.LoadableTask
import loader.RetryAction
import loader.TaskLoader
import loading.LoadRequest
import loadstate.LoadGuard
import common.GrowableBytes
import common.Checks
import okhttp3.ResponseBody
import options.TargetConfig
import plugin.PendingRequest
import processing.ImagePacket
import processing.SurfaceOutput
import processing.SurfaceRenderer
import quirks.DeviceQuirks
import quirks.FallbackQuirk
import quirks.LookupQuirk
import quirks.WrappedQuirk
import quirkset.QuirkSet
import recycler.BoundsCallback
import steps.NextStepListener
import support.ValueHolder
import tags.TagMetadata
import app.tasks.TaskRunnable
import urldata.UrlEntry
import usecase.TargetUseCase
import usecase.TargetUseCaseConfig
import video.FrameListener
import video.VideoRenderer
import androidx.core.view.accessibility.AccessibilityViewCommand
import wifidata.WifiEntry
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.io.StringWriter
import java.nio.Buffer
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.Objects
import java.util.Optional
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The target is fixed at construction and never replaced. The kind is only read as a branch
 * selector in methods that serve more than one role.
 */
open class ResultAdapter(val target: Any?, val kind: Int) :
    BoundsCallback, Callback<Any?>, Converter<ResponseBody, Any?>,
    FutureCallback<Any?>, AccessibilityViewCommand,
    BarcodeSource, LoadTaskCallback<LoadableTask>, FrameListener,
    x0_2, OnSuccessListener<Any?> {

    /**
     * The TypeAdapter becomes the target, so convert with a kind other than 8 reads JSON through
     * it. The Gson instance itself is not kept.
     */
    constructor(config: Gson, adapter: TypeAdapter<*>) : this(adapter as Any, 11)
    constructor(z: Boolean) : this(AtomicBoolean(z) as Any, 27)
    /**
     * initTarget chooses the target from this same number, so the kind and the target type always
     * stay paired.
     */
    constructor(i: Int) : this(initTarget(i), i)
    constructor(quirks: QuirkSet, i: Int) : this(initFromQuirks(quirks, i), i)
    /**
     * Kind 13 makes equals, hashCode and toString delegate to this ResolutionInfo, so two adapters
     * built from equal values compare equal.
     */
    constructor(size: Size, rect: Rect, i: Int)
        : this(ResolutionInfo(size, rect, i) as Any, 13)
    /**
     * The bundle is both the target and the config being edited. The check and the writes below
     * change the very object that x() later returns.
     */
    constructor(bundle: a0_2) : this(bundle as Any, 26) {
        val targetClassOption = TargetConfig.OPTION_TARGET_CLASS
        var targetName: Any? = null
        var targetClassValue: Any? = null
        try {
            // An IllegalArgumentException from the lookup is treated the same as an unset option,
            // and the value stays null.
            targetClassValue = bundle.c(targetClassOption)
        } catch (e: IllegalArgumentException) {
        }
        val targetClass = targetClassValue as Class<*>?
        if (targetClass != null && targetClass != TargetUseCase::class.java)
            throw IllegalArgumentException(
                "Invalid target class configuration for $this: $targetClass"
            )
        val mutableConfig = target as a0_2
        // The class option is written only after validation, so a rejected bundle is left as it
        // was.
        mutableConfig.r(TargetConfig.OPTION_TARGET_CLASS, TargetUseCase::class.java)
        try {
            targetName = mutableConfig.c(TargetConfig.OPTION_TARGET_NAME)
        } catch (e: IllegalArgumentException) {
        }
        // An existing name is kept. Only a missing one gets a generated value of the form
        // canonical class name, a dash, then a random UUID, which makes generated names unique per
        // adapter.
        if (targetName == null) {
            val name = TargetUseCase::class.java.canonicalName + "-" +
                UUID.randomUUID()
            mutableConfig.r(TargetConfig.OPTION_TARGET_NAME, name)
        }
    }

    /**
     * Routes a YUV_420_888 packet through processYuv and a JPEG packet through processJpeg. Both
     * read the image before the finally block closes it.
     */
    fun apply(value: Any?): Any? {
        val input = value as ProcessingInput
        val packet = input.packet
        val image = packet.data
        // The source image is released whether or not processing succeeds.
        try {
            val format = packet.format
            // Any other format throws, and the image is still closed on that path.
            return when (format) {
                ImageFormat.YUV_420_888 -> processYuv(input)
                ImageFormat.JPEG -> processJpeg(input)
                else -> throw IllegalArgumentException("Unexpected format: $format")
            }
        } finally {
            (image as ImageProxy).close()
        }
    }

    /**
     * Serializes with the encoders held by the target EncoderConfig. Closing the context and
     * flushing its writer is what pushes buffered output into the StringWriter.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as EncoderConfig
            val context = JsonEncoderContext(
                writer, config.objectEncoders, config.valueEncoders,
                config.fallbackEncoder, config.ignoreNullValues
            )
            context.add(value)
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Peeks over consecutive ID3 tags at the start of the input. It decodes only the first tag and
     * then leaves the peek position just past all of them. The target must be the 10-byte
     * GrowableBytes that initTarget builds for kind 23.
     */
    fun peekId3Metadata(input: SampleInput, predicate: FramePredicate?): TagMetadata? {
        val scratch = target as GrowableBytes
        var metadata: TagMetadata? = null
        var peekedLength = 0
        while (true) {
            try {
                // Each pass peeks only the 10-byte tag header. Running out of input here ends the
                // loop normally.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 0x494433 is the "ID3" tag header.
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte, so the next four bytes are the size.
            scratch.skipBytes(3)
            // The size is synch-safe: seven bits per byte. For example, bytes 00 00 07 68 give 7 ×
            // 128 + 104 = 1000 frame bytes, and tagLength is then 1010.
            val framesLength = scratch.readSynchSafeInt()
            val tagLength = framesLength + 10
            // The first tag is copied header plus frames into one array and decoded. Every later
            // tag is only skipped by its frame length.
            if (metadata == null) {
                val tag = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, tag, 0, 10)
                input.peekFully(tag, 10, framesLength, false)
                metadata = Id3Decoder(predicate).decode(tag, tagLength)
            } else {
                input.advancePeekPosition(framesLength, false)
            }
            peekedLength += tagLength
        }
        // Rewinding and then advancing by the summed tag lengths leaves the peek cursor at the
        // first byte after the last ID3 tag. Two tags of 1010 and 30 bytes leave it at 1040.
        input.peekPosition = 0
        input.advancePeekPosition(peekedLength, false)
        return metadata
    }

    /**
     * Copies the JPEG bytes out of the first plane's buffer. The packet's exif, size, crop,
     * rotation, transform and capture result are carried over unchanged.
     */
    fun processJpeg(input: ProcessingInput): ImagePacket {
        val packet = input.packet
        val image = packet.data as ImageProxy
        val quirk = (target as JpegQuirkHolder).quirk as JpegMetadataQuirk?
        var start = 0
        var bytes: ByteArray
        // Without the quirk, the whole buffer up to its capacity is copied as is.
        if (quirk != null) {
            val buffer = image.g()[0].N()
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(bytes)
            // Both scans start at index 2, just past the leading SOI marker.
            var searchIndex = 2
            var markerIndex = 2
            // Walk the JPEG segments looking for the SOS marker; if it cannot be
            // reached, fall back to the position of a second SOI marker.
            while (true) {
                // A segment needs at least four bytes left: the marker pair and a two-byte length.
                if (markerIndex + 4 <= capacity && bytes[markerIndex] == 0xFF.toByte()) {
                    if (bytes[markerIndex + 1] != 0xDA.toByte()) {
                        // The length field counts itself but not the marker. A segment with length
                        // bytes 00 10 (16) moves markerIndex by 18.
                        markerIndex += ((bytes[markerIndex + 2].toInt() and 0xff) shl 8 or
                            (bytes[markerIndex + 3].toInt() and 0xff)) + 2
                        // When the SOS marker is found, execution falls through to the copy with
                        // start still 0, so the bytes from 0 up to the buffer's limit are kept.
                        continue
                    }
                } else {
                    // Reached when the segment chain breaks. It scans byte by byte from index 2
                    // for the next FF D8 pair.
                    while (true) {
                        val next = searchIndex + 1
                        if (next >= capacity) {
                            // With no second SOI, start becomes -1 and the loop exits, keeping the
                            // full copied array.
                            start = -1
                            break
                        }
                        if (bytes[searchIndex] == 0xFF.toByte() && bytes[next] == 0xD8.toByte()) {
                            start = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    if (start == -1) {
                        break
                    }
                }
                // Trims to start through limit, which drops any leading bytes before a second SOI
                // and any bytes between limit and capacity.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit())
                break
            }
        } else {
            val buffer = image.g()[0].N()
            bytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(bytes)
        }
        val exif = packet.exif
        // The packet must carry EXIF data. A null here throws a NullPointerException before any
        // packet is built.
        Objects.requireNonNull(exif)
        val size = packet.size
        val transform = packet.sensorToBufferTransform
        val captureResult = packet.cameraCaptureResult
        val cropRect = packet.cropRect
        val rotationDegrees = packet.rotationDegrees
        return ImagePacket(
            bytes, exif, ImageFormat.JPEG, size, cropRect, rotationDegrees,
            transform, captureResult
        )
    }

    fun removeViewAt(index: Int) {
        val recyclerView = target as RecyclerView
        val child = recyclerView.getChildAt(index)
        if (child != null) {
            recyclerView.I(child)
            child.clearAnimation()
        }
        // Removal is attempted even when no child exists at that index.
        recyclerView.removeViewAt(index)
    }

    /**
     * The same target list that start reads, exposed as guide steps.
     */
    @Suppress("UNCHECKED_CAST") val items: MutableList<GuideStep> get() = target as MutableList<GuideStep>

    /**
     * Shows the guide step at index. An index at or past the end returns without effect.
     */
    fun start(index: Int) {
        val steps = target as ArrayList<*>
        if (index >= steps.size) {
            return
        }
        // Position decides the flags, and index 0 wins over last position. In a one-step list the
        // single step gets isFirst true and isLast false.
        if (index == 0) {
            (steps[index] as GuideStep).isFirst = true
            (steps[index] as GuideStep).isLast = false
        } else if (index == steps.size - 1) {
            (steps[index] as GuideStep).isFirst = false
            (steps[index] as GuideStep).isLast = true
        } else {
            (steps[index] as GuideStep).isFirst = false
            (steps[index] as GuideStep).isLast = false
        }
        val step = steps[index] as GuideStep
        // The dismiss listener is built from this adapter and the step index.
        val listener = NextStepListener(this, index)
        step.onDismiss = listener
        if (step.isFirst == null) {
            step.isFirst = true
        }
        if (step.isLast == null) {
            step.isLast = true
        }
        val presenter = GuidePresenter(step)
        val targetRef = step.targetView
        if (targetRef != null) {
            // The weakly held target view must still be reachable, or the !! throws.
            val view = targetRef.get()!!
            // A view with a nonzero size has already been laid out, so the guide is shown at once.
            if (view.height != 0 && view.width != 0) {
                presenter.show()
                return
            }
            // Wait until the target view has been laid out.
            step.layoutListener = GuideLayoutListener(presenter, view, step)
            view.viewTreeObserver.addOnGlobalLayoutListener(step.layoutListener)
            return
        }
        // Steps without a target view are shown immediately.
        presenter.show()
    }

    /**
     * Builds face-detector option values for logging and hands them, with the event, to the
     * target.
     */
    fun logFaceDetection(options: zzst, event: zznh, errorCode: zzng) {
        val builder = zzmj()
        // For each of the four options, only the value 2 selects the ALL variant (or ACCURATE for
        // mode). Every other value selects the NO or FAST variant.
        if (options.zzb() == 2) {
            builder.zza(zzmk.ALL_CLASSIFICATIONS)
        } else {
            builder.zza(zzmk.NO_CLASSIFICATIONS)
        }
        if (options.zzd() == 2) {
            builder.zzd(zzmm.ALL_LANDMARKS)
        } else {
            builder.zzd(zzmm.NO_LANDMARKS)
        }
        if (options.zzc() == 2) {
            builder.zzb(zzml.ALL_CONTOURS)
        } else {
            builder.zzb(zzml.NO_CONTOURS)
        }
        if (options.zze() == 2) {
            builder.zzf(zzmn.ACCURATE)
        } else {
            builder.zzf(zzmn.FAST)
        }
        builder.zze(options.zza())
        builder.zzc(options.zzf())
        val faceOptions = builder.zzk()
        // 1 only for the create event, 0 for every other event.
        val isCreate = if (event == zznh.OPTIONAL_MODULE_FACE_DETECTION_CREATE) 1 else 0
        val type = zznf.TYPE_THICK
        val logEvent = FaceDetectionLogEvent(type, faceOptions, errorCode, isCreate)
        (target as zzse).zzc(logEvent, event)
    }

    /**
     * The renderer must already have a display surface, or checkStateNotNull throws before
     * anything is posted.
     */
    override fun onFirstFrameRendered() {
        val renderer = target as VideoRenderer
        Checks.checkStateNotNull(renderer.displaySurface)
        val surface = renderer.displaySurface
        val dispatcher = renderer.eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            // The timestamp is taken before posting, so it records render time rather than
            // delivery time.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(FirstFrameRunnable(dispatcher, surface, elapsedRealtime))
        }
        // The flag is set even when there is no handler and no event is dispatched.
        renderer.renderedFirstFrame = true
    }

    /**
     * Runs the swipe-dismiss accessibility action. It returns false, leaving the view untouched,
     * when the behavior refuses the view.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            // Layout direction 1 is right-to-left.
            val rtl = view.layoutDirection == 1
            val direction = behavior.swipeDirection
            // Direction 0 in RTL or 1 in LTR slides the view left by its width. Every other case
            // slides it right. A 300px view in LTR with direction 1 moves to -300.
            view.offsetLeftAndRight(
                if (direction == 0 && rtl || direction == 1 && !rtl)
                    -view.width
                else view.width
            )
            view.alpha = 0f
            // The view is moved off screen and made transparent before the listener is told.
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Like the other barcode getters below, this returns null when the target has no value of that
     * type, and otherwise copies the fields into an app-side entry.
     */
    override fun getEmail(): EmailEntry? {
        val email =
            (target as zzyb)
                .zzf() ?: return null
        return EmailEntry(
            email.zza(), email.zzb(), email.zzd(), email.zzc()
        )
    }

    /**
     * Kind 12 only closes the target image. Kind 22 fails the completer with the same throwable.
     * Every other kind logs the failure under the SurfaceProcessorNode tag.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            12 ->
                (target as ImageProxy).close()
            22 ->
                (target as CallbackToFutureAdapter.Completer<Any?>).setException(t)
            else ->
                v0_2.f0(
                    "SurfaceProcessorNode",
                    "Downstream node failed to provide Surface.",
                    t
                )
        }
    }

    override fun getPhone(): PhoneEntry? {
        val phone =
            (target as zzyb)
                .zzh() ?: return null
        return PhoneEntry(phone.zzb(), phone.zza())
    }

    /**
     * For kind 13, the comparison is against the other object's target, or null if it is not a
     * ResultAdapter. The other adapter's kind is not checked.
     */
    override fun equals(other: Any?): Boolean =
        if (kind == 13)
            (target as ResolutionInfo).equals((other as? ResultAdapter)?.target)
        else super.equals(other)

    override fun getFormat(): Int =
        (target as zzyb).zza()

    /**
     * Counts one dropped buffer and no skipped ones.
     */
    override fun onFrameDropped() {
        (target as VideoRenderer).updateDroppedBufferCounters(0, 1)
    }

    override fun getUrl(): UrlEntry? {
        val url = (target as zzyb)
            .zzj() ?: return null
        return UrlEntry(url.zza(), url.zzb())
    }

    /**
     * Cancellation is ignored, so neither the request callback nor finish is called.
     */
    override fun onLoadCanceled(
        loadable: LoadableTask, elapsedRealtimeMs: Long,
        loadDurationMs: Long, released: Boolean
    ) {
    }

    /**
     * Uses the same branch as equals, so kind-13 adapters that compare equal also share a hash
     * code.
     */
    override fun hashCode(): Int =
        if (kind == 13)
            (target as ResolutionInfo).hashCode()
        else super.hashCode()

    override fun getDriverLicense(): DriverLicense? {
        val e =
            (target as zzyb)
                .zze() ?: return null
        return DriverLicense(
            e.zzf(), e.zzh(), e.zzn(), e.zzl(), e.zzi(),
            e.zzc(), e.zza(), e.zzb(), e.zzd(), e.zzm(),
            e.zzj(), e.zzg(), e.zze(), e.zzk()
        )
    }

    /**
     * The layout width minus right padding. A width of 1080 with padding 24 gives 1056.
     */
    override fun getParentEnd(): Int {
        val layout = target as RecyclerView.LayoutManager
        return layout.width - layout.paddingRight
    }

    override fun getRawValue(): String =
        (target as zzyb).zzl()

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): Any? {
        return when (kind) {
            8 ->
                Optional.ofNullable(
                    (target as Converter<ResponseBody, Any?>).convert(value)
                )
            else -> {
                val body = value
                val reader = JsonReader(body.charStream())
                // Strict mode makes malformed JSON fail rather than being accepted leniently.
                reader.isLenient = false
                try {
                    val result = (target as TypeAdapter<*>).read(reader)
                    // Trailing content after the first value is rejected. For example, {"a":1}
                    // {"b":2} fails even though the first object parsed.
                    if (reader.peek() != JsonToken.END_DOCUMENT)
                        throw JsonIOException(
                            "JSON document was not fully " +
                                "consumed."
                        )
                    result
                } finally {
                    // The body is closed on both success and failure.
                    body.close()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val from = migration.startVersion
            val map = target as LinkedHashMap<Int, TreeMap<Int, Migration>>
            val targets = map[from] ?: TreeMap<Int, Migration>()
                .also { map[from] = it }
            val to = migration.endVersion
            // A second migration for the same start and end pair replaces the first. The warning
            // names both, and the later one wins.
            if (targets.containsKey(to)) {
                Log.w(
                    "ROOM",
                    "Overriding migration " + targets[to] +
                        " with " + migration
                )
            }
            targets[to] = migration
        }
    }

    /**
     * Finishes the request only while the shared guard is enabled. The flag is read under
     * LoadGuard.lock.
     */
    override fun onLoadCompleted(
        loadable: LoadableTask, elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        val request = target as LoadRequest
        val enabled = synchronized(LoadGuard.lock) {
            LoadGuard.enabled
        }
        if (!enabled) {
            // When disabled, the request gets an IOException wrapping a
            // ConcurrentModificationException, and finish is skipped.
            val e = IOException(ConcurrentModificationException())
            request.callback.onError(e)
            return
        }
        request.finish()
    }

    /**
     * The left edge including decoration and margin. Left 100, decor inset 8 and margin 16 give
     * 76.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return view.left - (view.layoutParams as RecyclerView.LayoutParams).decorInsets.left -
            layoutParams.leftMargin
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // Kind 12 ignores success. Kind 22 forwards the result to the completer, and anything
        // thrown by set fails the completer instead.
        when (kind) {
            12 -> {
            }
            22 -> {
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                try {
                    completer.set(result)
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }
            // A released renderer closes the new output at once. Otherwise, executeSafely is given
            // a task and a runnable built from the output.
            25 -> {
                val output = result as SurfaceOutput
                val renderer =
                    (target as ValueHolder).value as SurfaceRenderer
                if (renderer.isReleased.get()) {
                    output.close()
                } else {
                    renderer.executeSafely(
                        DispatchTask(18, renderer, output),
                        TaskRunnable(output, 13)
                    )
                }
            }
            else -> {
                // Every other kind treats the result as a PendingIntent and launches it for a
                // result with request code 11012.
                val pendingIntent = result as PendingIntent
                val request = target as PendingRequest
                try {
                    val intentSender = pendingIntent.intentSender
                    request.activity.startIntentSenderForResult(
                        intentSender, 11012, null, 0, 0, 0
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any launch failure is printed and reported through the request's result with
                    // the code ERROR.
                    request.result.error(
                        "ERROR", e.message, e
                    )
                }
            }
        }
    }

	/**
	 * The smallest rectangle containing every corner point. Points (10,20), (50,15) and (40,60)
	 * give Rect(10, 15, 50, 60).
	 */
	override fun getBoundingBox(): Rect? {
		val points = (target as zzyb).zzo() ?: return null
		var minX = Int.MAX_VALUE
		var maxX = Int.MIN_VALUE
		var minY = Int.MAX_VALUE
		var maxY = Int.MIN_VALUE
		// An empty array skips the loop and yields left Int.MAX_VALUE and right Int.MIN_VALUE.
		for (p in points) {
			minX = minOf(minX, p.x)
			maxX = maxOf(maxX, p.x)
			minY = minOf(minY, p.y)
			maxY = maxOf(maxY, p.y)
		}
		return Rect(minX, minY, maxX, maxY)
	}

	override fun getRawBytes(): ByteArray = (target as zzyb).zzn()
    override fun getDisplayValue(): String = (target as zzyb).zzm()
    /**
     * Copies five fields and converts the two date values through toDateEntry. Either date becomes
     * null when its source is null.
     */
    override fun getCalendarEvent(): DetailRecord? {
        val e =
            (target as zzyb)
                .zzc() ?: return null
        return DetailRecord(
            e.zzg(), e.zzc(), e.zzd(), e.zze(), e.zzf(),
            toDateEntry(e.zzb()), toDateEntry(e.zza())
        )
    }

    override fun getValueType(): Int =
        (target as zzyb).zzb()

    override fun toString(): String =
        if (kind == 13)
            (target as ResolutionInfo).toString()
        else super.toString()

    override fun getCornerPoints(): Array<Point>? =
        (target as zzyb).zzo()

    /**
     * Transport-level failures complete the future exceptionally with the same throwable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(
        call: Call<Any?>, t: Throwable
    ) {
        (target as ResponseFuture<Any?>)
            .completeExceptionally(t)
    }

    override fun getGeoPoint(): GeoPointEntry? {
        val c =
            (target as zzyb)
                .zzg() ?: return null
        return GeoPointEntry(c.zza(), c.zzb())
    }

    /**
     * Returns the bundle that the kind-26 constructor validated and completed.
     */
    override fun x(): Z_2 {
        return target as a0_2
    }

    override fun getChildAt(index: Int): View? =
        (target as RecyclerView.LayoutManager).getChildAt(index)

    override fun getSms(): SmsEntry? {
        val sms =
            (target as zzyb)
                .zzi() ?: return null
        // The third constructor argument is always 0 here.
        return SmsEntry(sms.zza(), sms.zzb(), 0)
    }

    override fun getParentStart(): Int =
        (target as RecyclerView.LayoutManager).paddingLeft

    /**
     * Every load error is forwarded to the request callback, and the load is never retried.
     */
    override fun onLoadError(
        loadable: LoadableTask, elapsedRealtimeMs: Long,
        loadDurationMs: Long, error: IOException, errorCount: Int
    ): RetryAction {
        (target as LoadRequest).callback.onError(error)
        return TaskLoader.DONT_RETRY
    }

    /**
     * Mirror of getChildStart: right edge plus the decor inset and right margin.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return view.right + (view.layoutParams as RecyclerView.LayoutParams).decorInsets.right +
            layoutParams.rightMargin
    }

    /**
     * Wraps the value f0_2.d derives from the target bundle.
     */
    override fun D(): y0_2 =
        TargetUseCaseConfig(f0_2.d(target as a0_2))

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // isSuccessful covers HTTP codes 200 through 299. Those complete the future with the body,
        // which may be null. Any other code completes it with an HttpException carrying the
        // response.
        val successful = response.raw().isSuccessful
        val future: CompletableFuture<Any?> = target as ResponseFuture<Any?>
        if (successful) {
            future.complete(response.body())
            return
        }
        future.completeExceptionally(HttpException(response))
    }

    override fun getWifi(): WifiEntry? {
        val wifi = (target as zzyb).zzk()
        if (wifi != null) {
            val ssid = wifi.zzc()
            val password = wifi.zzb()
            val encryptionType = wifi.zza()
            // The constructor takes the encryption type first, ahead of ssid and password.
            return WifiEntry(encryptionType, ssid, password)
        }
        return null
    }

    override fun getContactInfo(): ContactEntry? {
        val contact = (target as zzyb).zzd()
        if (contact != null) {
            val personName = contact.zza()
            // The name record is null when the contact has no name value.
            val name: DetailRecord? =
                if (personName == null) {
                    null
                } else {
                    DetailRecord(
                        personName.zzb(), personName.zzf(), personName.zze(),
                        personName.zza(), personName.zzd(), personName.zzc(),
                        personName.zzg()
                    )
                }
            val organization = contact.zzb()
            val title = contact.zzc()
            val phoneValues = contact.zzf()
            // Null entries in the phone, email and address arrays are skipped. A missing array
            // gives an empty list, so every list field is non-null.
            val phones = ArrayList<PhoneEntry>()
            if (phoneValues != null) {
                for (phone in phoneValues) {
                    if (phone != null) {
                        phones.add(PhoneEntry(phone.zzb(), phone.zza()))
                    }
                }
            }
            val emailValues = contact.zze()
            val emails = ArrayList<EmailEntry>()
            if (emailValues != null) {
                for (email in emailValues) {
                    if (email != null) {
                        emails.add(
                            EmailEntry(email.zza(), email.zzb(), email.zzd(), email.zzc())
                        )
                    }
                }
            }
            val urls: List<String> =
                if (contact.zzg() != null) {
                    // The URL array is reread and passed to J_2.g before being viewed as a list.
                    val values = contact.zzg()
                    J_2.g(values)
                    values.asList()
                } else {
                    ArrayList()
                }
            val addressValues = contact.zzd()
            val addresses = ArrayList<AddressEntry>()
            if (addressValues != null) {
                for (address in addressValues) {
                    if (address != null) {
                        addresses.add(AddressEntry(address.zza(), address.zzb()))
                    }
                }
            }
            return ContactEntry(name, organization, title, phones, emails, urls, addresses)
        }
        return null
    }

    companion object {

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun processYuv(input: ProcessingInput): ImagePacket {
            val packet = input.packet
            val image = packet.data as ImageProxy
            val cropRect = packet.cropRect

            // Encode to JPEG. (YUV + cropRect -> JPEG)
            val jpgBytes: ByteArray = try {
                Utils.convertYuvToJpeg(
                    image, cropRect, input.jpegQuality,
                    packet.rotationDegrees
                )
            } catch (e: CodecFailedException) {
                // Codec failures and EXIF read failures are both rethrown as
                // ImageCaptureException, keeping the cause.
                throw ImageCaptureException(
                    "Failed to encode the image to JPEG.", e
                )
            }

            // Extract EXIF from the encoded JPEG.
            val exif: ExifData = try {
                val stream = ByteArrayInputStream(jpgBytes)
                ExifData(ExifInterface(stream))
            } catch (e: IOException) {
                throw ImageCaptureException(
                    "Failed to extract Exif from " +
                        "YUV-generated JPEG", e
                )
            }

            // The cropped image starts at the origin, so shift the transform by the crop offset.
            val size = Size(
                cropRect.width(), cropRect.height()
            )
            // The crop rectangle (100,50)-(740,530) gives size 640x480 and an output rect from
            // (0,0) to (640,480).
            val outputRect = Rect(
                0, 0, cropRect.width(),
                cropRect.height()
            )
            val transform = packet.sensorToBufferTransform
            val mat = Matrix(transform)
            // Because the encoded image begins at the crop corner, that crop shifts the transform
            // by (-100,-50).
            mat.postTranslate(
                -cropRect.left.toFloat(),
                -cropRect.top.toFloat()
            )

            return ImagePacket(
                jpgBytes, exif, ImageFormat.JPEG, size, outputRect,
                packet.rotationDegrees, mat, packet.cameraCaptureResult
            )
        }

        @JvmStatic
        fun toDateEntry(value: zzxq?): DateEntry? {
            // Returns null for null input. Otherwise it builds the entry from the zzg value with a
            // second argument of 0.
            if (value == null) return null
            value.zzf()
            value.zzd()
            value.zza()
            value.zzb()
            value.zzc()
            value.zze()
            value.zzh()
            val raw = value.zzg()
            return DateEntry(raw, 0.toByte())
        }

        /**
         * Gives each kind its target. Kinds other than 9, 23 and 24 fall through to FallbackQuirk.
         */
        private fun initTarget(kind: Int): Any =
            when (kind) {
                // A quirk missing from DeviceQuirks makes this cast throw.
                2 -> DeviceQuirks.quirks.get(
                    LookupQuirk::class.java
                ) as LookupQuirk
                // The map, the 10-byte reader and the list are the targets that addMigrations,
                // peekId3Metadata and start cast to.
                9 -> LinkedHashMap<Any?, Any?>()
                23 -> GrowableBytes(10)
                24 -> ArrayList<Any?>().apply { clear() }
                else -> DeviceQuirks.quirks.get(
                    FallbackQuirk::class.java
                ) as FallbackQuirk
            }

        /**
         * Kind 14 wraps the quirk set for processJpeg. Any other kind takes the WrappedQuirk's
         * value, or null when that quirk is absent.
         */
        private fun initFromQuirks(quirks: QuirkSet, i: Int): Any? =
            when (i) {
                14 -> JpegQuirkHolder(quirks)
                else -> {
                    val quirk = quirks.get(WrappedQuirk::class.java) as WrappedQuirk?
                    quirk?.value
                }
            }
    }

}
