/*
 * Runs one of many small jobs chosen by an integer kind, casting the untyped target and argument
 * to the types that kind expects. Several kinds chain into each other: kind 6 processes a capture
 * on the calling thread and posts kind 7, 8 or 9 to the main thread. Those kinds in turn post a
 * TaskRunnable, kind 12 or kind 11 to the capture sink's executor. Other kinds update recording
 * sessions, surface renderers, video source state and downloads for CurlActivity, and any kind not
 * listed is handled as an audio-source error report. A target or argument of the wrong type for
 * its kind fails at run time with a cast exception.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.content.DialogInterface
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.support.v4.media.session.e_2
import android.util.Log
import android.view.Surface
import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.k0_2
import androidx.camera.core.impl.l0_2
import androidx.datastore.preferences.protobuf.v0_2
import app.audio.RecordingException
import app.curl.CancelClickListener
import app.curl.ConnectionRetryListener
import pellevia.db.AlbumDbHelper
import androidx.appcompat.app.AlertDialog
import app.download.DownloadManager
import app.download.DownloadRequest
import app.download.DownloadTask
import app.events.EventMessage
import app.executors.TaskExecutors
import app.files.ImageFile
import androidx.core.util.Consumer
import firebase.installation.ResultCallback
import app.jallavo.AudioData
import app.jallavo.AudioEncoder
import app.jallavo.OutputHandler
import app.jallavo.RecorderHolder
import app.jallavo.SourceObserver
import app.jallavo.SourceState
import app.jallavo.StateChangeTask
import app.jallavo.VideoSource
import app.platform.Platform
import app.plugins.bridge.AudioSourceHolder
import app.plugins.bridge.ErrorHandler
import app.processing.CaptureOutput
import app.processing.CaptureSession
import app.processing.CaptureSink
import app.processing.ImageProcessor
import app.processing.PendingCaptures
import app.processing.ProcessingRequest
import app.processing.SurfaceCallback
import app.retry.RetryTask
import app.scheduling.WorkScheduler
import app.session.SessionHolder
import app.session.SessionToken
import app.session.StatusEvent
import app.session.StreamListener
import app.stats.RecordingStats
import app.stats.SessionConfig
import app.stream.StreamState
import app.surface.SurfaceFrameListener
import app.surface.SurfaceListener
import processing.SurfaceRenderer
import app.surface.SurfaceNode
import processing.SurfaceOutput
import app.surface.SurfaceTextureHolder
import app.tasks.ImageRequest
import app.tasks.TaskRunnable
import app.timing.FixedTimestampSource
import app.timing.TimedSource
import app.transport.Priority
import app.work.util.ActivityAdapter
import E.ImageCaptureException
import app.work.util.CaptureRequest2
import app.work.util.Closeable2
import E.ImageProxy
import app.work.util.ProcessorCallback
import app.work.util.SurfaceSize
import app.work.util.Utils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import io.flutter.plugins.camerax.q_2
import io.flutter.plugins.webviewflutter.m_2
import `in`.pellevia.pellevia_flutter.R
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import java.io.File
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several small tasks, selected by [kind], on [target] with [argument].
 */
class DispatchTask2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    // Always creates a kind 14 task; the third parameter is not used.
    constructor(holder: AudioSourceHolder, config: SessionConfig, unused: SessionToken) : this(
        14,
        holder,
        config
    ) {}

    /**
     * Each branch reads target and argument as the types its kind needs, and no branch checks
     * those types before casting.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val recordingSession = target as RecordingSession
                val captureCompleter = recordingSession.captureCompleter
                val timedSource = argument as TimedSource
                // When a capture completer is set, the session gets a FixedTimestampSource holding
                // the same value that the durationUnknown check compares against. With no
                // completer, the incoming source is used directly.
                val barrierSource = if (captureCompleter == null) timedSource
                else FixedTimestampSource(Long.MIN_VALUE + 1L)
                recordingSession.timedSource = barrierSource
                // Duration and the unknown flag always come from the incoming timedSource, not
                // from the source stored on the session.
                val duration = timedSource.duration()
                recordingSession.duration = duration
                // Example: if lengthKnown is false and the duration equals Long.MIN_VALUE + 1,
                // durationUnknown is true and dataType becomes 7. Any other duration, or
                // lengthKnown true, gives dataType 1.
                val durationUnknown = !recordingSession.lengthKnown && timedSource.duration() == Long.MIN_VALUE + 1L
                recordingSession.durationUnknown = durationUnknown
                recordingSession.dataType = if (!durationUnknown) 1 else 7
                // A prepared session reports the new values to its listener. Otherwise
                // finishPreparing runs instead, and the listener is not called on that path.
                if (recordingSession.prepared) {
                    recordingSession.listener.onSourceInfoChanged(duration, timedSource.isTimed(), recordingSession.durationUnknown)
                } else recordingSession.finishPreparing()
            }
            // Hands the argument string to the callback with false as the second value.
            1 -> (target as ResultCallback).onResult(argument as String, false)
            2 -> (argument as U_2).f(target as ImageRequest)
            // The target is always released, while the argument may be null, in which case only
            // the target is released.
            3 -> { (target as Closeable2).release(); (argument as Closeable2?)?.release() }
            4 -> (argument as U_2).f(target as CaptureRequest2)
            5 -> (target as ProcessorCallback).onSurfaceRequested(argument as SurfaceSize)
            6 -> {
                val imageProcessor = target as ImageProcessor
                val processingRequest = argument as ProcessingRequest
                val captureSession = processingRequest.captureSession
                // Processing runs on the calling thread. Every outcome, success or failure, goes
                // to the main thread as kind 7, 8 or 9 for the same capture session.
                try {
                    // Without output options the result is an in-memory image (kind 7); with them
                    // the image is written to a file (kind 8).
                    if (captureSession.outputOptions == null) {
                        val image = imageProcessor.processInMemory(processingRequest)
                        TaskExecutors.mainThread().execute(DispatchTask2(7, captureSession, image))
                    } else {
                        val file = imageProcessor.processToFile(processingRequest)
                        TaskExecutors.mainThread().execute(DispatchTask2(8, captureSession, file))
                    }
                } catch (e: ImageCaptureException) {
                    TaskExecutors.mainThread().execute(DispatchTask2(9, captureSession, e))
                } catch (e: OutOfMemoryError) {
                    TaskExecutors.mainThread().execute(
                        DispatchTask2(
                            9,
                            captureSession,
                            ImageCaptureException("Processing failed due to low memory.", e)
                        )
                    )
                } catch (e: RuntimeException) {
                    // Any other RuntimeException is wrapped in the same way with a general
                    // message. Throwables that are neither caught type propagate out of run.
                    TaskExecutors.mainThread().execute(
                        DispatchTask2(
                            9,
                            captureSession,
                            ImageCaptureException("Processing failed.", e)
                        )
                    )
                }
            }
            7 -> {
                val sink = (target as CaptureSession).output
                e_2.e()
                // Results for an aborted sink are dropped. Otherwise the completion future must
                // already be done, so the captured-image step has to finish before the final
                // result, or checkState fails.
                if (!sink.aborted) {
                    Utils.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        sink.completion.future.isDone()
                    )
                    // The sink is marked complete on this thread before the result is handed to
                    // the sink's own executor.
                    sink.markComplete()
                    // The in-memory image goes to a TaskRunnable on the sink's executor.
                    sink.captureSink.executor.execute(TaskRunnable(sink.captureSink, argument as ImageProxy))
                }
            }
            8 -> {
                val sink = (target as CaptureSession).output
                e_2.e()
                if (!sink.aborted) {
                    Utils.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        sink.completion.future.isDone()
                    )
                    sink.markComplete()
                    // A file result continues as kind 12 on the sink's executor.
                    sink.captureSink.executor.execute(DispatchTask2(12, sink.captureSink, argument as ImageFile))
                }
            }
            9 -> {
                val sink = (target as CaptureSession).output
                e_2.e()
                if (!sink.aborted) {
                    Utils.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        sink.completion.future.isDone()
                    )
                    sink.markComplete()
                    e_2.e()
                    // The failure continues as kind 11 on the sink's executor.
                    sink.captureSink.executor.execute(DispatchTask2(11, sink.captureSink, argument as ImageCaptureException))
                }
            }
            // Drops the finished output from the pending captures.
            10 -> (target as PendingCaptures).pending.remove(argument as CaptureOutput)
            11 -> {
                val holder = (target as CaptureSink).callbackHolder
                // The exception reaches the holder's callback only when a holder is set. A missing
                // holder throws IllegalStateException instead.
                if (holder != null) {
                    (holder.callback as q_2).e(argument as ImageCaptureException)
                } else throw IllegalStateException("One and only one callback is allowed.")
            }
            12 -> {
                val holder = (target as CaptureSink).callbackHolder
                // Both the holder and the argument must be non-null.
                Objects.requireNonNull(holder)
                Objects.requireNonNull(argument as ImageFile)
                // The path sent to the callback is the absolute path of the holder's file, and the
                // ImageFile argument is used for nothing beyond the null check.
                val pathOf = (holder!!.file as File).absolutePath
                (holder.callback as q_2).success(pathOf)
            }
            13 -> {
                val audioHolder = target as AudioSourceHolder
                val sdkVersion = Platform.sdkVersion
                val session = (audioHolder.sessionHolder as SessionHolder).session
                val statistics = argument as RecordingStats
                // The statistics are stored on the session first and then sent as a StatusEvent
                // with code 25 through the session's event queue.
                session.stats = statistics
                session.eventQueue.send(25, StatusEvent(statistics))
            }
            14 -> {
                val audioHolder = target as AudioSourceHolder
                val sdkVersion = Platform.sdkVersion
                val session2 = (audioHolder.sessionHolder as SessionHolder).session
                val config = argument as SessionConfig
                // The config is stored before event 1017 is dispatched under the dispatcher's
                // current key.
                session2.config = config
                session2.eventDispatcher.dispatch(session2.eventDispatcher.currentKey(), 1017, EventMessage(8))
            }
            15 -> {
                val audioHolder = target as AudioSourceHolder
                val listener = argument as StreamListener
                synchronized(listener) {}
                val session3 = (audioHolder.sessionHolder as SessionHolder).session
                val sdkVersion = Platform.sdkVersion
                val outerListener = session3.eventDispatcher
                // The key comes from the tracker's active entry, which must be a PeriodId. Event
                // 1020 carries that key and the listener, and the session config is cleared only
                // after the dispatch.
                val stopKey = outerListener.keyFor(outerListener.tracker.active as PeriodId)
                outerListener.dispatch(stopKey, 1020, m_2(stopKey, listener, 20))
                session3.config = null
            }
            16 -> {
                val retryTask = target as RetryTask
                // A copy of the transport request with the highest priority is uploaded. Any
                // Exception from building or uploading is caught, so the latch is counted down
                // whether or not the upload throws, and a waiting thread is released.
                try {
                    val request = retryTask.transport.factory.withPriority(Priority.HIGHEST)
                    WorkScheduler.getInstance().uploader.upload(
                        request,
                        1
                    )
                } catch (ex: Exception) {
                }
                (argument as CountDownLatch).countDown()
            }
            17 -> {
                // Tells the job scheduler that the job has finished and that it should not be
                // rescheduled.
                val serviceConstant = JobInfoSchedulerService.a
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            18 -> {
                val surfaceManager = target as SurfaceRenderer
                val surfaceOutput = argument as SurfaceOutput
                val surfaceExecutor = surfaceManager.executor
                val surfaceCallback = SurfaceCallback(2, surfaceManager, surfaceOutput)
                var alreadyClosed: Boolean
                // Executor, callback and the closed flag are written and read under the output's
                // lock, so a concurrent close cannot fall between them. If the output was already
                // closed, notifyClosed runs right after, outside the lock.
                synchronized(surfaceOutput.lock) {
                    surfaceOutput.executor = surfaceExecutor
                    surfaceOutput.callback = surfaceCallback
                    alreadyClosed = surfaceOutput.closed
                }
                if (alreadyClosed) surfaceOutput.notifyClosed()
                val surface = surfaceOutput.surface
                val surfaceTextureHolder = surfaceManager.textureHolder
                // The texture holder must be initialized, and this must run on the holder's own
                // thread.
                surfaceTextureHolder.checkInitialized(true)
                surfaceTextureHolder.checkThread()
                // An existing entry for the surface is kept, and only a new surface gets
                // EMPTY_OUTPUT.
                if (!surfaceTextureHolder.outputs.containsKey(surface))
                    surfaceTextureHolder.outputs[surface] = SurfaceTextureHolder.EMPTY_OUTPUT
                surfaceManager.outputSurfaces[surfaceOutput] = surface
            }
            19 -> (target as SurfaceRenderer).listeners.add(argument as SurfaceListener)
            20 -> {
                val surfaceManager = target as SurfaceRenderer
                // The request count rises even if the checks below throw.
                surfaceManager.requestCount++
                val surfaceTextureHolder = surfaceManager.textureHolder
                surfaceTextureHolder.checkInitialized(true)
                surfaceTextureHolder.checkThread()
                val surfaceTexture =
                    SurfaceTexture(surfaceTextureHolder.textureId)
                val surfaceSize = argument as SurfaceSize
                val previewSize = surfaceSize.resolution
                // Example: a 1920x1080 resolution sets the texture's buffers to 1920 by 1080.
                surfaceTexture.setDefaultBufferSize(
                    previewSize.getWidth(),
                    previewSize.getHeight()
                )
                val frameSurface = Surface(surfaceTexture)
                // The requester receives the surface together with the renderer's executor and a
                // SurfaceFrameListener that holds this texture and surface.
                surfaceSize.provideSurface(
                    frameSurface,
                    surfaceManager.executor,
                    SurfaceFrameListener(surfaceManager, surfaceTexture, frameSurface)
                )
                // The renderer itself is the frame-available listener, called through its handler.
                surfaceTexture.setOnFrameAvailableListener(
                    surfaceManager,
                    surfaceManager.handler
                )
            }
            21 -> {
                val surfaceOutput = target as SurfaceOutput
                // The consumer is read from the reference when this runs, so whichever consumer is
                // set at that moment receives a new ActivityAdapter wrapping the output.
                val ref = (argument as AtomicReference<*>).get()
                (ref as Consumer<ActivityAdapter>).accept(ActivityAdapter(surfaceOutput))
            }
            22 -> {
                val videoOutput = target as VideoSource
                // The state change is not applied here but posted to the video source's executor
                // as a StateChangeTask.
                videoOutput.executor.execute(StateChangeTask(argument as StreamState, 0))
            }
            23 -> {
                val videoOutput = target as VideoSource
                val prevState = videoOutput.sourceState
                val newState = argument as SourceState
                videoOutput.sourceState = newState
                // The new state is stored even when it equals the old one. Only a real change
                // triggers the handling below, and a repeat just logs.
                if (prevState != newState) {
                    v0_2.q("Recorder", "Video source has transitioned to state: $newState")
                    if (newState == SourceState.INACTIVE) {
                        // Going inactive with no active recording resets the source. With a
                        // recording, stopPending is set and the audio encoder, if there is one, is
                        // finished with code 4.
                        val recording = videoOutput.activeRecording
                        if (recording == null) videoOutput.reset(false)
                        else {
                            videoOutput.stopPending = true
                            val enc = videoOutput.audioEncoder
                            if (enc != null) videoOutput.finishEncoder(enc, 4, null)
                        }
                    } else if (newState == SourceState.ACTIVE_NON_STREAMING) {
                        val timeoutTask = videoOutput.timeoutFuture
                        // cancel(false) returns true only if the timeout had not yet run or been
                        // cancelled, and only then is the pending stream released. A null pending
                        // stream is skipped.
                        if (timeoutTask != null && timeoutTask.cancel(false)) {
                            val sourceCallback = videoOutput.pendingStream
                            if (sourceCallback != null) VideoSource.releaseStream(sourceCallback)
                        }
                    }
                } else v0_2.q("Recorder", "Video source transitions to the same state: $newState")
            }
            // Passes the audio data to the encoder's consumer on whichever thread runs this task.
            24 -> (target as AudioEncoder).dataConsumer.accept(argument as AudioData)
            25 -> {
                val outputHandler = target as OutputHandler
                val current = outputHandler.currentSurface
                // The comparison is by identity, so refresh runs only when the node is the very
                // object currently set.
                if ((argument as SurfaceNode) === current) outputHandler.refresh()
            }
            26 -> {
                val sourceObserver = target as SourceObserver
                val config: k0_2 = argument as l0_2
                config.b.e.remove(sourceObserver)
                config.f.remove(sourceObserver)
            }
            27 -> {
                val recorderHolder = target as RecorderHolder
                (argument as Surface).let {
                    // Sets the given surface as the encoder's input surface.
                    recorderHolder.encoderHolder.encoder.setInputSurface(it)
                }
            }
            28 -> {
                val curlActivity = target as CurlActivity
                val map = CurlActivity.imageCacheMap
                var isNetworkAvailable = false
                // Any exception while querying connectivity is printed and leaves the flag false,
                // so the offline path is taken.
                try {
                    val cxn = curlActivity.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                    val nwInfo = cxn.activeNetworkInfo
                    // A network that is still connecting counts as available.
                    isNetworkAvailable = nwInfo != null && nwInfo.isConnectedOrConnecting()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (isNetworkAvailable) {
                    // The progress text resets to 0% before the downloads start.
                    curlActivity.activityCurlLandscapeBinding.progressText.setText("0%")
                    for (pathUrl in (argument as List<String>)) {
                        Log.e("CurlActivity: inside do while", pathUrl)
                        val request = DownloadRequest()
                        request.target = curlActivity
                        // The page's image type (3 = double page), 3 for a name the album does not list.
                        val status = curlActivity.imageModels.firstOrNull { it.imageName + it.extension == pathUrl }?.imageType ?: 3
                        // One DownloadTask per name runs on the download manager's thread pool,
                        // carrying the page's image type as its index.
                        val task = DownloadTask()
                        task.imageUrl = pathUrl
                        task.index = status
                        task.context = curlActivity
                        task.task = request
                        DownloadManager.instance.threadPool.execute(task)
                    }
                } else {
                    // When offline, the database and album code must be non-null. An album with no
                    // pending albums returns without showing a dialog.
                    curlActivity.albumDatabase!!
                    val albumCode = curlActivity.albumCode!!
                    if (curlActivity.albumDatabase!!.hasNoPendingAlbums(albumCode)) {
                        return
                    }
                    val dialog =
                        AlertDialog.Builder(curlActivity, R.style.AppCompatAlertDialogStyle)
                            .create()
                    dialog.setTitle(curlActivity.getResources().getString(R.string.connection))
                    val message = curlActivity.getResources().getString(R.string.alert)
                    dialog.setMessage(message)
                    // The dialog cannot be dismissed by touching outside it. Retry goes to
                    // ConnectionRetryListener with the activity and dialog, and Cancel goes to
                    // CancelClickListener.
                    dialog.setCanceledOnTouchOutside(false)
                    val retryText =
                        "Retry"
                    dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE, retryText,
                        ConnectionRetryListener(curlActivity, dialog)
                    )
                    val cancelText =
                        "Cancel"
                    dialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE, cancelText,
                        CancelClickListener(dialog, 3)
                    )
                    dialog.show()
                }
            }
            else -> {
                // Every kind not matched above lands here, including negative values.
                val errorHandler = target as ErrorHandler
                val th = argument as Throwable
                // The error is always logged, and only a RecordingException is passed on to the
                // handler's callback.
                v0_2.v("Recorder", "Error occurred after audio source started.", th)
                if (th is RecordingException)
                    (errorHandler.callback as SurfaceCallback).accept(th)
            }
        }
    }
}
