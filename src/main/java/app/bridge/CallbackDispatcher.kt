/*
 * Routes callbacks from many listener interfaces through one class: the constructor's kind picks a
 * branch in the methods that serve several roles, and target is cast to whatever type that branch
 * needs, so a mismatched kind and target fail with ClassCastException only when the callback
 * fires. The class holds nothing but target and kind; any state it changes lives on the target or
 * in static fields elsewhere. The branches cover a Task continuation for crash report upload,
 * transactional jobs on a local event database, camera image and surface callbacks, attaching
 * future completers, a gzipped JSON POST, and a method channel handler. That handler reads and
 * writes files under app_flutter, fills MainActivity's static settings and CurlActivity's static
 * maps, then starts CurlActivity.
 */
package app.bridge

import app.backend.TransportConfig
import E.ImageCaptureException
import app.camera.CameraSession
import app.work.util.CaptureRequest2
import app.camera.Source
import app.work.util.StateListener
import app.capture.ImageCaptureCallback
import app.channel.ChannelMethodCall
import app.channel.MethodResultWrapper
import app.channel.ResultHandler
import app.clock.ClockParams
import app.clock.TimeSourceListener
import com.google.common.collect.ImmutableList
import app.common.RenderDefaults
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import app.crash.ConcatUtils
import firebase.installation.CrashReportResult
import java.util.concurrent.Callable
import pellevia.db.AlbumDbHelper
import app.deferred.ComponentListener
import app.deferred.DeferredProvider
import app.dispatch.BackendResponse
import app.encoding.TransportException
import app.executors.ExecutorProvider
import app.futures.AsyncTransform
import app.futures.FutureUtils
import app.guard.ErrorListener
import jsonencoder.JsonEncoderContext
import app.logging.LogUtils
import app.mapping.CursorMapper
import app.math.RangeUtils
import app.media.TrackInfo
import app.metrics.DropReason
import app.metrics.EventDropCounts
import app.persistence.EventCleanupContext
import app.persistence.LocalEventDatabase
import app.persistence.LogStoreHolder
import app.plugins.bridge.Event
import app.plugins.bridge.MultiRoleHandler
import app.processing.PreviewRotator
import app.processing.ProcessorSurface
import app.processing.SurfaceKey
import app.processing.SurfaceOutputFuture
import app.runtime.SendContext
import app.selection.RequestContext
import app.selection.RequestRecord
import app.selection.ResultCallback
import app.scan.RepeatingRequestWaiter
import app.sink.ValueSink
import storage.ImageFileStore
import app.transport.EncodableRequest
import app.transport.ResponseReader
import app.upload.ReportSender
import app.upload.StoreWrapper
import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.V_2
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import android.content.Intent
import android.provider.Settings
import android.util.Log

/**
 * Callback shared by several listener interfaces.
 * `kind` selects the behaviour and `target` is the object the callback works on.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ComponentListener, CallbackToFutureAdapter.Resolver<Any?>, Continuation<Any?, Any?>, U_2, ResultCallback, OnSuccessListener<Any?>, ValueSink, ErrorListener, StateListener, TimeSourceListener, AsyncTransform, ResultHandler {

    /**
     * Kind 3 reports whether a crash report task succeeded, kind 4 releases a latch, and kind 7
     * chains to a Callable's task. Any other kind runs target as a Runnable.
     */
    override fun then(task: Task<Any?>): Any?
    {
        when (kind)
        {
            // Returns true only when the task succeeded; the report file is deleted after a
            // successful enqueue, and a failed delete is only logged as a warning, so the result
            // is still true.
            3 ->
            {
                val z: Boolean
                if (task.isSuccessful)
                {
                    val result = task.result as CrashReportResult
                    val logger = CrashlyticsLogger.instance
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.reportId)
                    val reportFile = result.reportFile
                    if (reportFile.delete())
                    {
                        logger.debug("Deleted report file: " + reportFile.path)
                    }
                    else
                    {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    z = true
                }
                else
                {
                    // On failure the report file is left in place and false is returned; the
                    // task's exception goes only to the log.
                    Log.w(
                        "FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    z = false
                }
                return z
            }
            4 ->
            {
                (target as CountDownLatch).countDown()
                // The latch is counted down once per completed task, and the continuation itself
                // yields no value.
                return null
            }
            // Chains to the task returned by the Callable and ignores this task's result.
            7 -> return (target as Callable<*>).call() as Task<*>
        }
        (target as Runnable).run()
        // Reached for every kind other than 3, 4 and 7: the Runnable has already run synchronously
        // on the calling thread, and an already-completed task with a null result lets anything
        // chained after it continue at once.
        return Tasks.forResult<Any?>(null)
    }

    /**
     * The provider's value is cast to NativeComponentProxy and stored in the owner's
     * availableComponent holder; the debug line is written only when the Crashlytics tag is
     * loggable at DEBUG.
     */
    override fun onNativeComponentAvailable(arg: DeferredProvider<*>)
    {
        val owner = target as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val crashlyticsNativeComponent = arg.get() as NativeComponentProxy
        owner.availableComponent.set(crashlyticsNativeComponent)
    }

    override fun accept(input: Any?) {
        // Kind 16's request handler and every other kind's result callback are both one-argument
        // functions. A target of the wrong type throws ClassCastException.
        (target as (Any?) -> Any?).invoke(input)
    }

    /**
     * The input is ignored; the returned future is the session's readyFuture, so the chained
     * result follows that session rather than the input value.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        return (target as CameraSession).readyFuture
    }

    /**
     * Kinds 19, 20 and 21 each wrap their work in a transaction that is committed only through
     * setTransactionSuccessful; endTransaction in finally rolls back if anything threw before that
     * point. Every other kind treats target as a ReportSender and reschedules pending sends.
     */
    override fun runStorageTask(): Any? {
        val owner = target
        when (kind) {
            // Reads the dropped-event counts per log source
            19 -> {
                val store = (owner as LogStoreHolder) as LocalEventDatabase
                val eventDropCounts = EventDropCounts.defaultCount
                // The Event starts with an empty item list, null head and tail and an empty
                // namespace; it and the dropCounts map are passed with mode 4 to the CursorMapper
                // that builds the result from the cursor.
                val event = Event(2, false)
                event.head = null
                event.items = ArrayList()
                event.tail = null
                event.namespace = ""
                val dropCounts = HashMap<Any, Any>()
                val sqLiteDatabase = store.getDatabase()
                sqLiteDatabase.beginTransaction()
                return try {
                    // Each row read is one log_source, reason and events_dropped_count triple; the
                    // mapped result is cast to EventDropCounts, and the transaction is committed
                    // only after mapping finishes.
                    val logSourceDropCountInternal = LocalEventDatabase.readCursor(
                        sqLiteDatabase.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), CursorMapper(store, dropCounts, event, 4)
                    ) as EventDropCounts
                    sqLiteDatabase.setTransactionSuccessful()
                    logSourceDropCountInternal
                } finally {
                    sqLiteDatabase.endTransaction()
                }
            }
            // Records events that are too old as dropped and deletes them
            20 -> {
                val eventStore = (owner as EventCleanupContext) as LocalEventDatabase
                // The cutoff is now minus the configured maximum age; e.g. a clock at 1,000,000 ms
                // with maxAgeMillis 600,000 gives 400,000, and only rows with timestamp_ms below
                // that are counted and deleted.
                val minTimeStampMsToKeep = eventStore.clock.getTime() - eventStore.config.maxAgeMillis
                val sqLiteDatabase = eventStore.getDatabase()
                sqLiteDatabase.beginTransaction()
                return try {
                    // The same bound argument array is used by the count query and by the delete,
                    // so both statements cover the same rows within one transaction.
                    val strArr = arrayOf(minTimeStampMsToKeep.toString())
                    val rawQuery = sqLiteDatabase.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        strArr
                    )
                    try {
                        // Each row is one transport_name with its number of old events, and each
                        // count is recorded as dropped with reason MESSAGE_TOO_OLD before the rows
                        // are removed.
                        while (rawQuery.moveToNext()) {
                            val num = rawQuery.getInt(0)
                            val string = rawQuery.getString(1)
                            eventStore.recordDroppedEvents(
                                num,
                                DropReason.MESSAGE_TOO_OLD,
                                string
                            )
                        }
                    } finally {
                        // The cursor is closed in finally, so it is released even when recording a
                        // drop throws.
                        rawQuery.close()
                    }
                    val delete = sqLiteDatabase.delete(
                        "events",
                        "timestamp_ms < ?",
                        strArr
                    )
                    sqLiteDatabase.setTransactionSuccessful()
                    // The number of deleted rows becomes the task's result.
                    delete
                } finally {
                    sqLiteDatabase.endTransaction()
                }
            }
            // Clears the dropped-event counts and stores the upload time
            21 -> {
                val handler = owner as StoreWrapper
                val holder2 = handler.store as LocalEventDatabase
                val sqLiteDatabase = holder2.getDatabase()
                sqLiteDatabase.beginTransaction()
                try {
                    // Clearing the counts and storing the upload time share one transaction, so
                    // the time is stored only if the clear also succeeds.
                    val compileStatement =
                        sqLiteDatabase.compileStatement("DELETE FROM log_event_dropped")
                    compileStatement.execute()
                    // The statement has no WHERE clause, so every row of global_log_event_state
                    // gets the current clock time.
                    sqLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + holder2.clock.getTime())
                        .execute()
                    sqLiteDatabase.setTransactionSuccessful()
                } finally {
                    sqLiteDatabase.endTransaction()
                }
                return null
            }
        }
        val sender = owner as ReportSender
        val eventStore2 = sender.eventStore as LocalEventDatabase
        // The store runs StoreFunction(26) in a transaction, and each SendContext it returns is
        // handed to the sender's scheduler with arguments 1 and false.
        val activeContexts = (eventStore2.inTransaction(StoreFunction(26)) as Iterable<*>).iterator()
        while (activeContexts.hasNext()) {
            sender.scheduler.schedule(activeContexts.next() as SendContext, 1, false)
        }
        return null
    }

    /**
     * For each surface, rotation is the source's degrees minus the surface's offset, negated when
     * mirrored, then wrapped into 0 to 359; e.g. degrees 90 with offset 0 gives 90, and a mirrored
     * surface gives -90, which wraps to 270.
     */
    override fun rotateAll(status: Source) {
        for ((key, value) in (target as Map<*, *>).entries) {
            var g = status.rotationDegrees - (key as SurfaceKey).rotationOffset
            if (key.mirrored) {
                g = -g
            }
            val defaultRect = RenderDefaults.defaultRect
            // Adding 360 before the second modulo keeps the result non-negative, because Kotlin's
            // % keeps the sign of the dividend.
            val i = ((g % 360) + 360) % 360
            (value as PreviewRotator).setRotation(i, -1)
        }
    }

    // Converts a time in microseconds to a sample index within the stream
    override fun clampTimestamp(l: Long): Long
    {
        val clockParams = target as ClockParams
        // The product is formed before dividing by 1,000,000 and truncates toward zero, then is
        // clamped to 0 through totalCount - 1; e.g. 1,500,000 us at a rate of 44,100 gives 66,150,
        // and any negative time gives 0.
        return RangeUtils.constrain((l * clockParams.sampleRate) / 1000000L, 0L, clockParams.totalCount - 1L)
    }

    /**
     * Builds one RequestRecord per header index, in order, pairing index i with counts[i] and the
     * shared target context. counts must have at least headers.length entries, and a zero length
     * gives an empty list.
     */
    override fun createSampleBatch(transportId: Int, headers: TrackInfo, counts: IntArray): ImmutableList<*> {
        val builder = ImmutableList.builder<Any>()
        var i = 0
        val length = headers.length
        while (i < length) {
            val i3 = counts[i]
            builder.add(RequestRecord(transportId, headers, i, target as RequestContext, i3))
            i++
        }
        return builder.build()
    }

    /**
     * Kind 5 raises the CaptureRequest2's pendingCount under its lock and then passes the reader
     * on; every other kind takes the latest image and reports it, or an error, to the
     * ImageCaptureCallback.
     */
    override fun f(imageReader: V_2) {
        when (kind) {
            5 -> {
                val captureRequest = target as CaptureRequest2
                synchronized(captureRequest.lock) {
                    captureRequest.pendingCount++
                }
                captureRequest.onImageIncoming(imageReader)
            }
            else -> {
                val captureCallback = target as ImageCaptureCallback
                try {
                    val acquireLatestImage = imageReader.acquireLatestImage()
                    // A null image and an IllegalStateException from acquireLatestImage both end
                    // as an ImageCaptureException with the same message; only the exception case
                    // carries a cause.
                    if (acquireLatestImage != null) {
                        captureCallback.onImageCaptured(acquireLatestImage)
                    } else {
                        captureCallback.onCaptureError(ImageCaptureException("Failed to acquire latest image", null))
                    }
                } catch (e: IllegalStateException) {
                    captureCallback.onCaptureError(ImageCaptureException("Failed to acquire latest image", e))
                }
            }
        }
    }

    /**
     * Kinds 1 and 23 store the completer on the target for later completion, kind 18 links the
     * target future to the completer through FutureUtils.propagate, and any other kind stores it
     * as the ProcessorSurface's closeCompleter. The returned string serves as the adapter future's
     * descriptive tag.
     */
    override fun attachCompleter(v: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            1 -> {
                val ex = target as RepeatingRequestWaiter
                ex.completer = v
                return "WaitForRepeatingRequestStart[$ex]"
            }
            18 -> {
                val handler = ExecutorProvider.directExecutor()
                val future = target as ListenableFuture<*>
                FutureUtils.propagate(false, future, v, handler)
                return "nonCancellationPropagating[$future]"
            }
            23 -> {
                val exception = target as SurfaceOutputFuture
                exception.completer = v
                return "SettableFuture hashCode: " + exception.hashCode()
            }
            else -> {
                val exception = target as ProcessorSurface
                exception.closeCompleter = v
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * Posts requestBody.body as gzipped JSON to requestBody.url and turns the outcome into a
     * BackendResponse. Connect, host, encoding and write failures become status 500 or 400 without
     * throwing; 301, 302 and 307 carry the Location URL, other non-200 codes carry just the
     * status, and 200 carries waitMillis from the body. An IOException raised from getResponseCode
     * onward propagates to the caller.
     */
    @Throws(IOException::class)
    fun postRequest(requestBody: MultiRoleHandler): BackendResponse
    {
        val c = target as TransportConfig
        val tag = LogUtils.tagFor("CctTransportBackend")
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = requestBody.url as URL
        if (loggable)
        {
            Log.i(tag, String.format("Making request to: %s", url))
        }

        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // config.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(c.readTimeoutMillis)
        connection.setDoOutput(true)
        // Redirects are not followed automatically, so the 3xx status and Location header reach
        // the redirect branch below.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a non-null key.
        val str = requestBody.apiKey as String?
        if (str != null)
        {
            connection.setRequestProperty("X-Goog-Api-Key", str)
        }

        try
        {
            // The nested use blocks close the gzip stream before the connection stream, which
            // writes the gzip trailer; closing and flushing the JSON writer first makes all
            // encoded text reach the gzip stream.
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { wrap ->
                    val jsonMap = requestBody.body as EncodableRequest
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(wrap))
                    val jsonWriterSettings = c.encoder.settings
                    // The encoding context reuses the configured object encoders, value encoders,
                    // fallback encoder and null-skipping flag.
                    val jsonWriter = JsonEncoderContext(
                        bufferedWriter,
                        jsonWriterSettings.objectEncoders, jsonWriterSettings.valueEncoders,
                        jsonWriterSettings.fallbackEncoder, jsonWriterSettings.ignoreNullValues
                    )
                    jsonWriter.add(jsonMap)
                    jsonWriter.close()
                    jsonWriter.jsonWriter.flush()
                }
            }
        }
        catch (e: ConnectException)
        {
            // ConnectException and UnknownHostException are caught before the general IOException
            // because both are its subclasses and would otherwise be reported as 400.
            LogUtils.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return BackendResponse(500, null, 0L)
        }
        catch (e2: UnknownHostException)
        {
            LogUtils.error(e2, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return BackendResponse(500, null, 0L)
        }
        catch (e3: TransportException)
        {
            // Encoding failures and other write errors map to 400, and no status is read from the
            // server in any of these catch cases.
            LogUtils.error(e3, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return BackendResponse(400, null, 0L)
        }
        catch (e4: IOException)
        {
            LogUtils.error(e4, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return BackendResponse(400, null, 0L)
        }

        val i = connection.getResponseCode()
        val tag2 = LogUtils.tagFor("CctTransportBackend")
        if (Log.isLoggable(tag2, Log.INFO))
        {
            Log.i(tag2, String.format("Status Code: %d", i))
        }

        LogUtils.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        LogUtils.debug(
            "CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )

        // Only these three redirect codes return a Location; a 303 or 308 falls through to the
        // non-200 branch.
        if (i == 302 || i == 301 || i == 307)
        {
            return BackendResponse(i, URL(connection.getHeaderField("Location")), 0L)
        }

        if (i != HttpURLConnection.HTTP_OK)
        {
            return BackendResponse(i, null, 0L)
        }

        // The body is unzipped only when Content-Encoding is exactly gzip; otherwise the raw
        // stream is read, and use closes whichever stream is read.
        return connection.getInputStream().use { inputStream ->
            val in2 = if ("gzip" == connection.getHeaderField("Content-Encoding"))
            {
                GZIPInputStream(inputStream)
            }
            else
            {
                inputStream
            }
            in2.use {
                val jsonMap = ResponseReader.read(
                    BufferedReader(
                        InputStreamReader(it))
                    )
                // Only waitMillis from the parsed body is kept, and a body is parsed only for
                // status 200.
                BackendResponse(i, null, jsonMap.waitMillis)
            }
        }
    }

    /**
     * Passes the successful result unchanged to the target function; a target that is not a
     * one-argument function throws ClassCastException.
     */
    override fun onSuccess(clientResponse: Any?)
    {
        val arg0 = target
        val networkClient = HiddenActivity.c
        (arg0 as (Any?) -> Any?).invoke(clientResponse)
    }

    /**
     * Switches on the hash of the method name and then compares the full string, so an unlisted
     * name, or one that only shares a hash, returns without calling result. File methods resolve
     * names under the app's data directory through appFlutterFile. showCurlAlbum stores display
     * settings in MainActivity's static fields, reads album, music and event rows, rebuilds
     * CurlActivity's static maps and starts CurlActivity.
     */
    @Throws(IOException::class)
    override fun onMethodCall(call: ChannelMethodCall, result: MethodResultWrapper)
    {
        val previousStudioId = MainActivity.studioId
        // A call with no method name returns before any argument is read.
        val method = call.method ?: return
        val handler = AlbumDbHelper.pool
        val activity = target as MainActivity

        when (method.hashCode())
        {
            -2073025383 ->
            {
                if (method != "saveFile") return
                // Both arguments are cast to non-null types, so a missing fileName or fileData
                // throws before any file is opened.
                val arguments = call.argument<String>("fileName") as String
                val fileData = call.argument<ByteArray>("fileData") as ByteArray

                // appFlutterFile runs before the FileOutputStream is created, so a name resolving
                // outside app_flutter throws IOException and no file is opened.
                val outputStream = BufferedOutputStream(
                    FileOutputStream(
                        appFlutterFile(
                            activity.applicationContext.applicationInfo.dataDir,
                            arguments
                        )
                    )
                )
                // use closes the stream even if write throws, and success(true) is sent only after
                // the bytes were written, flushed and closed.
                outputStream.use {
                    it.write(fileData)
                    it.flush()
                }

                result.success(true)
            }

            -1246113495 ->
            {
                if (method != "isRunningOnEmulator") return

                try
                {
                    // Any exception during the check is answered with false instead of a channel
                    // error.
                    val isRunningOnEmulator = MainActivity.isRunningOnEmulator()
                    result.success(isRunningOnEmulator)
                    return
                }
                catch (e: Exception)
                {
                    result.success(false)
                    return
                }
            }

            -909675094 ->
            {
                if (method != "sample") return
                // Only fetches the pool's instance for this activity and replies with null.
                handler.getInstance(activity)
                result.success(null)
                return
            }

            -75538958 ->
            {
                if (method != "getFile") return
                val arguments = call.argument<String>("fileName") as String
                // Splits at the first dot and joins the halves again, so the looked-up name equals
                // fileName; e.g. "a.b.png" becomes "a" and ".b.png". A name with no dot makes
                // indexOf return -1, and substring throws.
                val substring = arguments.substring(0, arguments.indexOf("."))
                val substring2 = arguments.substring(arguments.indexOf("."), arguments.length)

                // readBytes loads the whole file into memory, and a missing file throws
                // FileNotFoundException, an IOException that onMethodCall declares.
                val bytes = appFlutterFile(
                    activity.applicationContext.applicationInfo.dataDir,
                    substring + substring2
                ).readBytes()
                result.success(bytes)
                return
            }

            84296254 ->
            {
                if (method != "isDeveloperModeEnabled") return

                try
                {
                    // A missing setting reads as the default 0, so only a stored value of exactly
                    // 1 counts as enabled.
                    val developerModeSetting = Settings.Secure.getInt(
                        activity.contentResolver,
                        "development_settings_enabled",
                        0
                    )
                    Log.e("MainActivity", "isDeveloperModeEnabled $developerModeSetting")
                    result.success(developerModeSetting == 1)
                    return
                }
                catch (e2: Exception)
                {
                    result.success(false)
                    return
                }
            }

            -188803802 ->
            {
                if (method != "showCurlAlbum") return
                val objArr = arrayOfNulls<String>(1)
                val albumCode = call.argument<String>("albumCode") as String
                objArr[0] = albumCode
                // Every setting is cast to a non-null type, so a missing argument throws before
                // the database is queried; each value goes into a static field on MainActivity.
                MainActivity.studioId = call.argument<String>("studioId") as String
                MainActivity.publicPath = call.argument<String>("public_path") as String
                // screen_display arrives as any Number and is truncated to Int.
                MainActivity.screenDisplay = (call.argument<Number>("screen_display") as Number).toInt()
                MainActivity.albumViewBackgroundColor = call.argument<String>("album_view_background_color") as String
                MainActivity.iconColor = call.argument<String>("icon_color") as String
                MainActivity.iconBackgroundColor = call.argument<String>("icon_background_color") as String
                MainActivity.studioLogoBackgroundColor = call.argument<String>("studio_logo_background_color") as String
                MainActivity.progressBarColor = call.argument<String>("progress_bar_color") as String
                MainActivity.canTakeScreenshot = call.argument<Boolean>("can_take_screenshot") as Boolean
                Log.e("MainActivity :: ", "showAlbum :: studioId = " + MainActivity.studioId)
                Log.e("MainActivity :: ", "showAlbum :: publicPath = " + MainActivity.publicPath)
                Log.e("MainActivity :: ", "showAlbum :: screenDisplay = " + MainActivity.screenDisplay)
                Log.e("MainActivity :: ", "showAlbum :: albumViewBackgroundColor = " + MainActivity.albumViewBackgroundColor)
                Log.e("MainActivity :: ", "showAlbum :: iconColor = " + MainActivity.iconColor)
                Log.e("MainActivity :: ", "showAlbum :: iconBackgroundColor = " + MainActivity.iconBackgroundColor)
                Log.e("MainActivity :: ", "showAlbum :: studioLogoBackgroundColor = " + MainActivity.studioLogoBackgroundColor)

                val helper = handler.getInstance(activity)
                val albumCursor = helper.database.query(
                    "albums", arrayOf("event_code", "size", "type"), "code=? ", objArr, null, null, null
                )
                val count = albumCursor.count
                var musicFileName = ""
                val eventCode: String?
                val albumType: Int?
                val albumSize: String?
                val updatedAt: Int?
                val orientation: String?
                if (count > 0 && albumCursor.moveToFirst())
                {
                    // Only the first matching album row is used, and a null event_code or size
                    // becomes an empty string; updatedAt is the constant 10, not a column value.
                    eventCode = albumCursor.getString(albumCursor.getColumnIndex("event_code")) ?: ""
                    albumType = albumCursor.getInt(albumCursor.getColumnIndex("type"))
                    updatedAt = 10
                    albumSize = albumCursor.getString(albumCursor.getColumnIndex("size")) ?: ""
                    // Size is stored as "<width>x<height>"
                    val dimensions = albumSize.split('x')
                    // Comparing width with height picks the orientation; e.g. "1200x800" gives
                    // Landscape, "800x1200" Portrait and "800x800" Square. A size not in that form
                    // throws, e.g. an empty string fails in toInt.
                    orientation = if (dimensions[0].toInt() > dimensions[1].toInt())
                    {
                        "Landscape"
                    }
                    else if (dimensions[0].toInt() < dimensions[1].toInt())
                    {
                        "Portrait"
                    }
                    else
                    {
                        "Square"
                    }
                }
                else
                {
                    // With no album row every field stays null, and eventCode!! further down then
                    // throws before CurlActivity is started.
                    orientation = null
                    updatedAt = null
                    eventCode = null
                    albumSize = null
                    albumType = null
                }
                albumCursor.close()

                // The album row is read again for its music column; a missing row or a null value
                // leaves musicFileName empty.
                val musicCursor = helper.database.query(
                    "albums", arrayOf("music"), "code=? ", arrayOf(albumCode), null, null, null
                )
                if (musicCursor.count > 0 && musicCursor.moveToFirst())
                {
                    val music = musicCursor.getString(musicCursor.getColumnIndex("music"))
                    if (music != null)
                    {
                        musicFileName = music
                    }
                }
                musicCursor.close()

                // eventType is null when no event row has this code.
                val eventCursor = helper.database.query(
                    "events", arrayOf("type"), "code=?", arrayOf(eventCode!!.toString()), null, null, null
                )
                val eventType: Int? = if (eventCursor.count > 0 && eventCursor.moveToFirst())
                {
                    eventCursor.getInt(eventCursor.getColumnIndex("type"))
                }
                else
                {
                    null
                }
                eventCursor.close()

                // Both static maps are emptied before refilling, so entries from a previously
                // shown album do not carry over.
                CurlActivity.imageCacheMap.clear()
                CurlActivity.imageIdMap.clear()
                for (item in helper.loadOrders(albumCode))
                {
                    // Only the first connector's file of each order is used; with none, image is
                    // null, and the string templates render the missing parts as the text null.
                    val image = item.jvtFileConnectors?.firstOrNull()?.jvtFile
                    // imageIdMap links each image key to its order code, and imageCacheMap links
                    // the same key to whether getOriginalFile's file already exists.
                    CurlActivity.imageIdMap.put(ConcatUtils.keyOf(image?.code, image?.extension), item.code)
                    CurlActivity.imageCacheMap.put(
                        ConcatUtils.keyOf(image?.code, image?.extension),
                        ImageFileStore.getOriginalFile(activity, "${image?.code}${image?.extension}").exists()
                    )
                    Log.e(
                        "MainActivity :: ",
                        "CurlActivity.imageDownloadStatusMap :: Hasmap-> " + image?.code + " :: " + image?.extension
                    )
                    Log.e(
                        "MainActivity :: ",
                        "CurlActivity.imageDownloadStatusMap :: Hasmap-> "
                            + ImageFileStore.getOriginalFile(activity, "${image?.code}${image?.extension}").path
                    )
                    Log.e(
                        "MainActivity :: ",
                        "CurlActivity.imageDownloadStatusMap :: Hasmap-> "
                            + ImageFileStore.getOriginalFile(activity, "${image?.code}${image?.extension}").absolutePath
                    )
                }

                // eventType may still be null here; isNeedToRefresh is always true, and
                // canTakeScreenshot is the static value set above.
                val intent = Intent(activity.applicationContext, CurlActivity::class.java)
                intent.putExtra("eventCode", eventCode)
                intent.putExtra("albumCode", albumCode)
                intent.putExtra("albumType", albumType)
                intent.putExtra("updatedAt", updatedAt)
                intent.putExtra("musicFileName", musicFileName)
                intent.putExtra("albumSize", albumSize)
                intent.putExtra("eventType", eventType)
                intent.putExtra("orientation", orientation)
                intent.putExtra("isNeedToRefresh", true)
                intent.putExtra("canTakeScreenshot", MainActivity.canTakeScreenshot)
                // No reply is sent on the channel for this method.
                activity.startActivity(intent)
                return
            }
        }
    }

    /**
     * Builds a path from dataDir, "/app_flutter/" and name, and throws IOException unless its
     * canonical form lies strictly inside the canonical app_flutter directory. Canonicalizing
     * resolves .. segments and symbolic links, so a name that climbs out with .. is refused. The
     * separator added to the base keeps a sibling such as app_flutter2 from matching the prefix.
     * The uncanonicalized File is returned.
     */
    @Throws(IOException::class)
    private fun appFlutterFile(dataDir: String, name: String): File
    {
        val base = File(dataDir, "app_flutter").canonicalFile
        val file = File(ConcatUtils.joinPath(dataDir, "/app_flutter/", name))
        val resolved = file.canonicalFile
        if (!resolved.path.startsWith(base.path + File.separator))
        {
            throw IOException("File name resolves outside app_flutter: $name")
        }
        return file
    }

}
