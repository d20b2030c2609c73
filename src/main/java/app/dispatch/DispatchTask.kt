/*
 * Runs one deferred action chosen by an integer kind, so many unrelated callbacks can share one
 * Runnable type. The action covers areas such as crash-report keys, camera session and focus
 * updates, audio and encoder callbacks, work completion, Firebase plugin requests, player queues
 * and label bindings. Each instance carries three untyped slots (target, argument, extra), and
 * run() casts them to whatever the chosen branch expects. A caller must therefore fill the slots
 * with the types that match its kind, or run() fails with a ClassCastException. Apart from the
 * reschedule flag used by one branch, the branches share no state.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.media.AudioRecord
import android.media.MediaCodec
import android.os.Build
import android.util.Log
import android.util.Rational
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.datastore.preferences.protobuf.v0_2

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

import java.util.AbstractMap
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import audio.AudioRecorder
import audio.AudioSource
import audio.AudioSourceState
import audio.RecordingCallback
import audio.SwitchTask
import auth.TokenResult
import autherrors.AuthErrors
import authimpl.UserImpl
import capture.SessionCallbackWrapper
import capture.SessionCallbacks
import channel.IntentHandler
import channel.ApiChannel
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableList.Builder
import common.EntryDispatcher
import common.Holder
import android.util.Pair
import compat.AudioRecordCompat
import androidx.concurrent.futures.CallbackToFutureAdapter
import convert.ResultConverter
import core.ObserverRecord
import core.SessionController
import coreplugin.CorePluginHost
import coreplugin.InitializeResponse
import crashplugin.CrashlyticsPluginHost
import crashreport.CrashReporter
import emoji.FontLoader
import emoji.FontRequestLoader
import emoji.LoadCallback
import emoji.MetadataLoader
import encoder.CallbackTask
import encoder.EncodeError
import encoder.EncoderCallback
import encoder.EncoderCore
import encoder.EncoderHandle
import encoder.EncoderState
import encoder.ObserverRegistry
import encoder.SurfaceInput
import executors.CallbackExecutor
import firebaseapp.AppInstance
import focus.FocusController
import focus.FocusResultListener
import focus.FocusScheduledTask
import focus.ZoomRegion
import fontconfig.FontConfigs
import com.google.common.util.concurrent.ListenableFuture
import keyboard.KeyEventSender
import keydata.KeyData
import keyvalue.KeyValueStore
import labels.LabelEntry
import labels.LabelNode
import labels.LabelState
import messagingplugin.MessagingPluginHost
import codec.MessageEncoder
import g8.BinaryMessenger
import periodqueue.PeriodQueueTracker
import player.PlayerBridge
import provider.CameraProviderHandle
import reply.Callback
import stream.AudioStreamCallback
import stream.UpdateListener
import support.MeteringAction
import support.SessionUpdate
import app.work.util.Utils
import timeline.Period
import androidx.work.impl.ExecutionListener
import work.WorkProcessor
import work.WorkRunner
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.Logger
import workutil.WorkSpecs

// Performs one of several deferred actions, chosen by kind, on target with argument and extra.
class DispatchTask : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 26 each have their own branch, and any other value
     * falls through to the label-update branch.
     */
    val kind: Int
    /**
     * What target, argument and extra mean depends entirely on kind. Each branch casts them
     * itself, so a mismatch shows up only when run() executes.
     */
    val target: Any?
    val argument: Any?
    val extra: Any?

    override fun run() {
        // Only kind 17 reads this. It keeps the default of true whenever the work future cannot
        // produce a value.
        var reschedule = true
        when (this.kind) {
            0 -> {
                // Kind 0 hands the message's code and payload to the handler, along with the
                // optional reply callback.
                val message = this.target as Message
                val code = message.code
                val handler = this.argument
                val callback = this.extra as Callback?
                (handler as MessageHandler).handle(code, message.payload, callback)
            }
            1 -> {
                val key = this.argument as String?
                val value = this.extra as String?
                val controller = (this.target as CrashReporter).controller
                // Fails fast with a NullPointerException if the reporter has no controller yet,
                // before any key is stored.
                Objects.requireNonNull(controller)
                try {
                    (controller.metadata.customKeys as KeyValueStore).put(key, value)
                } catch (e: IllegalArgumentException) {
                    val context: Context? = controller.context
                    // Debuggable builds rethrow the bad custom key. Other builds log it and
                    // drop the key.
                    if (context != null && (ApplicationInfo.FLAG_DEBUGGABLE and context.applicationInfo.flags) != 0) {
                        throw e
                    }
                    // A null throwable is passed, so only the message is logged and no stack trace
                    // is printed.
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null as Throwable?)
                }
            }
            2 -> {
                // Kind 2 runs exactly one of the two runnables: argument when the session
                // controller is ready, extra otherwise.
                if ((this.target as SessionController).ready) {
                    (this.argument as Runnable).run()
                } else {
                    (this.extra as Runnable).run()
                }
            }
            3 -> {
                val update = this.argument as SessionUpdate?
                val completer = this.extra as CallbackToFutureAdapter.Completer<Any?>?
                val controller = this.target as SessionController
                // Kind 3 completes the completer with null on success, or with the
                // RuntimeException on failure.
                try {
                    controller.session.applyUpdate(update)
                    completer!!.set(null)
                } catch (e: RuntimeException) {
                    completer!!.setException(e)
                }
            }
            // Kind 4 forwards the observer record and the map entry to the dispatcher unchanged.
            4 -> {
                (this.target as EntryDispatcher).dispatch(this.argument as ObserverRecord?, this.extra as Map.Entry<*, *>?)
            }
            5 -> {
                Utils.checkState("Surface update cancellation should only occur on main thread.", android.support.v4.media.session.e_2.p())
                (this.target as AtomicBoolean).set(true)
                val listener = this.extra as UpdateListener?
                val stateObservable: androidx.camera.core.impl.k0_2 = this.argument as androidx.camera.core.impl.l0_2
                // The listener is removed from both collections reached through the observable.
                // The shared AtomicBoolean is set beforehand, so whoever holds it can see the
                // cancellation.
                stateObservable.b.e.remove(listener)
                stateObservable.f.remove(listener)
            }
            6 -> {
                // Kind 6 loads emoji font metadata. Any throwable along the way is reported to the
                // callback, and the executor is then shut down.
                val fontLoader = this.target as FontLoader
                val callback = this.argument as Utils?
                val executor = this.extra as ThreadPoolExecutor?
                try {
                    val config = FontConfigs.create(fontLoader.context)
                    if (config == null) {
                        // A missing font config becomes an exception, so it goes down the same
                        // catch path as any other load failure.
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val requestLoader = (config.loader as MetadataLoader) as FontRequestLoader
                    // The executor is written under the loader's own lock, so code reading it
                    // under that lock sees the new value.
                    synchronized(requestLoader.lock) {
                        requestLoader.executor = executor
                    }
                    (config.loader as MetadataLoader).load(LoadCallback(callback, executor))
                } catch (th: Throwable) {
                    callback!!.onError(th)
                    // The executor is shut down only on failure. On success it stays alive for the
                    // LoadCallback to use.
                    executor!!.shutdown()
                }
            }
            7 -> {
                // Kind 7 registers the callback only while the source is CONFIGURED. STARTED or
                // RELEASED throws an AssertionError, and every other state leaves the source
                // untouched.
                val source = this.target as AudioSource
                when (source.state) {
                    AudioSourceState.CONFIGURED -> {
                        source.callbackExecutor = this.argument as CallbackExecutor?
                        source.callback = this.extra as Holder?
                    }
                    AudioSourceState.STARTED, AudioSourceState.RELEASED -> {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                    else -> { }
                }
            }
            8 -> {
                // Kind 8 requires a stream that has not started and has not been released. Both
                // conditions are checked before the callback and executor are replaced.
                val stream = (this.target as AudioRecorder).stream
                val callback = this.argument as AudioStreamCallback?
                val executor = this.extra as CallbackExecutor?
                Utils.checkState("AudioStream can not be started when setCallback.", !stream.started.get())
                stream.checkNotReleased()
                stream.callback = callback
                stream.callbackExecutor = executor
                // The platform recording callback is managed only on Android 10 (Q) and newer.
                // Older versions just store the callback and executor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val recordingCallback: RecordingCallback? = stream.recordingCallback
                    val audioRecord: AudioRecord? = stream.audioRecord
                    // Any existing registration is removed first, so the AudioRecord never holds
                    // it twice. That same callback object is then re-registered with the new
                    // executor, and a new one is created only when none exists.
                    if (recordingCallback != null) {
                        AudioRecordCompat.unregisterRecordingCallback(audioRecord, recordingCallback)
                    }
                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = RecordingCallback(stream)
                    }
                    AudioRecordCompat.registerRecordingCallback(audioRecord, executor, stream.recordingCallback)
                }
            }
            9 -> {
                // Kind 9 synthesizes a key event from the logical and physical keys. It reuses the
                // original KeyEvent's event time as the timestamp.
                val sender = this.target as KeyEventSender
                val keyData = this.argument as KeyData
                sender.synthesizeEvent(false, keyData.logicalKey, keyData.physicalKey, (this.extra as KeyEvent).eventTime)
            }
            10 -> {
                // Kind 10 stops or flushes the codec and runs the extra runnable. It then moves
                // the encoder on according to its state at that point.
                val encoder = this.target as EncoderCore
                if (encoder.state != EncoderState.ERROR) {
                    // Leftover encoded data or input buffers are only logged here. They do not
                    // stop the shutdown.
                    if (!(this.argument as ArrayList<*>).isEmpty()) {
                        v0_2.q(encoder.tag, "encoded data and input buffers are returned")
                    }
                    val surfaceInput = encoder.input is SurfaceInput
                    val mediaCodec: MediaCodec = encoder.mediaCodec
                    // With Surface input and no skipFlush, the codec is flushed and marked
                    // flushed; otherwise it is stopped. The flushed flag later decides whether
                    // reset() is needed.
                    if (surfaceInput && !encoder.skipFlush) {
                        mediaCodec.flush()
                        encoder.flushed = true
                    } else {
                        mediaCodec.stop()
                    }
                }
                (this.extra as Runnable).run()
                // The state is read after the runnable has run, so any change made by the runnable
                // decides what follows. Example: PENDING_START_PAUSED leads to reset() if not
                // flushed, then CONFIGURED, start(), and finally pause().
                val state = encoder.state
                // A pending release takes priority: the encoder is released and never returns to
                // CONFIGURED.
                if (state == EncoderState.PENDING_RELEASE) {
                    encoder.release()
                } else {
                    // After a flush the codec is still configured, so reset() is skipped.
                    if (!encoder.flushed) {
                        encoder.reset()
                    }
                    encoder.setState(EncoderState.CONFIGURED)
                    if (state == EncoderState.PENDING_START || state == EncoderState.PENDING_START_PAUSED) {
                        encoder.start()
                        if (state == EncoderState.PENDING_START_PAUSED) {
                            encoder.pause()
                        }
                    }
                }
            }
            11 -> {
                // Kind 11 wraps the message and cause into an EncodeError and passes it to the
                // callback's onError.
                val error = EncodeError(this.argument as String?, this.extra as Throwable?)
                (this.target as EncoderCallback).onError(error)
            }
            12 -> {
                // Kind 12 registers the observer with its executor, then immediately posts the
                // current value. A new observer therefore gets the latest value without waiting
                // for the next change.
                val registry = this.target as ObserverRegistry
                val observers = registry.observers
                val observer = this.argument as androidx.camera.core.impl.d0_2
                val executor = this.extra as Executor
                observers.put(observer, executor)
                val currentValue = registry.currentValue
                executor.execute(SwitchTask(9, observer, currentValue))
            }
            13 -> {
                // Kind 13 posts a CallbackTask unless the encoder is in ERROR. A rejected post is
                // caught and logged, so run() does not throw.
                val executor = this.argument as Executor?
                val callback = this.extra as EncoderCallback?
                val encoder = (this.target as EncoderHandle).encoder
                if (encoder.state != EncoderState.ERROR) {
                    try {
                        // A null callback throws a NullPointerException here. That exception is
                        // not caught, because only RejectedExecutionException is.
                        Objects.requireNonNull(callback)
                        executor!!.execute(CallbackTask(callback, 1))
                    } catch (ree: RejectedExecutionException) {
                        v0_2.v(encoder.tag, "Unable to post to the supplied executor.", ree)
                    }
                }
            }
            14 -> {
                // Kind 14 wraps the future and the completer into a task and runs it on the given
                // executor.
                val task = SwitchTask(17, this.argument as ListenableFuture<*>?, this.extra as CallbackToFutureAdapter.Completer<Any?>?)
                (this.target as CallbackExecutor).execute(task)
            }
            15 -> {
                // Kind 15 detaches the previous observer, if there is one, before attaching the
                // new one with observeForever. A null previous observer is skipped.
                val liveData = (this.target as Holder).value as androidx.lifecycle.MutableLiveData<Any?>
                val previous = this.argument as androidx.camera.core.impl.X_2?
                if (previous != null) {
                    liveData.removeObserver(previous)
                }
                liveData.observeForever(this.extra as androidx.camera.core.impl.X_2)
            }
            16 -> {
                // Kind 16 ends the container's transition for the view first, then passes the
                // effect on through its own fields.
                val container = this.target as ViewGroup
                val effect = this.extra as androidx.fragment.app.f_2
                container.endViewTransition(this.argument as View?)
                (effect.c.a as androidx.fragment.app.d0_2).c(effect)
            }
            17 -> {
                // Kind 17 reports finished work. The future's Boolean becomes the reschedule flag,
                // and an interrupted or failed future keeps the default of true.
                val processor = this.target as WorkProcessor
                val future = this.argument as SettableFuture<*>
                val runner = this.extra as WorkRunner
                try {
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                    // keeps the default of rescheduling
                } catch (e: ExecutionException) {
                    // keeps the default of rescheduling
                }
                // Under the processor lock, the runner is removed only if it is still the same
                // instance registered for that id. A newer runner for the same id therefore stays.
                // Every listener is then told the id and the reschedule flag.
                synchronized(processor.lock) {
                    val workId = WorkSpecs.generationalId(runner.workSpec)
                    val workSpecId = workId.workSpecId
                    if (processor.getWorkRunner(workSpecId) === runner) {
                        processor.removeWorkRunner(workSpecId)
                    }
                    Logger.get().debug(WorkProcessor.TAG, WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule)
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, reschedule)
                    }
                }
            }
            18 -> {
                // Kind 18 sets the completion's result in a finally block, so it completes even if
                // handleIntent throws. The exception still propagates out of run().
                val intent = this.argument as Intent?
                val completion = this.extra as TaskCompletionSource<Void?>?
                val handler = this.target as IntentHandler
                try {
                    handler.handleIntent(intent)
                } finally {
                    completion!!.setResult(null as Void?)
                }
            }
            19 -> {
                // Kind 19 blocks on the provider future. When d(provider) is false, the id from
                // b(provider) is sent as a one-element list on the create channel. The result then
                // gets e(provider). Any exception, including one from get(), goes to result.e.
                val future = this.argument as ListenableFuture<*>?
                val result = this.extra as io.flutter.plugins.camerax.t_2?
                val pair = this.target as Pair<*, *>
                val instanceManager = pair.second as io.flutter.plugins.camerax.f0_2?
                try {
                    val provider = future!!.get() as CameraProviderHandle
                    val messenger = pair.first as BinaryMessenger?
                    if (!instanceManager!!.d(provider)) {
                        val reply = io.flutter.plugins.camerax.e0_2(8)
                        val identifier: Long? = instanceManager.b(provider)
                        ApiChannel(messenger, MessageEncoder(), null as String?, "dev.flutter.pigeon.ProcessCameraProviderFlutterApi.create")
                            .send(ArrayList<Any?>(Collections.singletonList(identifier)), io.flutter.plugins.camerax.G_2(reply, 11))
                    }
                    result!!.success(instanceManager.e(provider))
                } catch (e: Exception) {
                    result!!.e(e)
                }
            }
            20 -> {
                // Kind 20 reports noUser when there is no user. Otherwise it blocks on the token
                // request with forceRefresh. A null forceRefresh throws inside the try, so it is
                // reported as an auth error like any other exception.
                val forceRefresh = this.extra as Boolean?
                val user = io.flutter.plugins.camerax.h0_2.a(this.target as io.flutter.plugins.firebase.auth.o_2?)
                val result = this.argument as io.flutter.plugins.camerax.t_2
                if (user == null) {
                    result.b(AuthErrors.noUser())
                } else {
                    try {
                        val booleanValue: Boolean = forceRefresh!!
                        result.success(ResultConverter.fromTokenResult(Tasks.await(FirebaseAuth.getInstance(AppInstance.getInstance((user as UserImpl).appName))
                                .h(user, booleanValue)) as TokenResult))
                    } catch (e: Exception) {
                        result.b(AuthErrors.fromException(e))
                    }
                }
            }
            21 -> {
                // Kind 21 blocks on the plugin constants and assembles an InitializeResponse. Any
                // exception, including the explicit null checks below, is set on the completion
                // instead of propagating.
                val app = this.argument as AppInstance?
                val completion = this.extra as TaskCompletionSource<Any?>?
                val authDomains: HashMap<*, *> = CorePluginHost.customAuthDomains
                this.target as CorePluginHost
                try {
                    // The deleted check runs before reading the name and again before reading the
                    // options.
                    app!!.checkNotDeleted()
                    val name = app.name
                    app.checkNotDeleted()
                    val options = CorePluginHost.toOptionsMessage(app.options)
                    val dataCollectionEnabled = app.isDataCollectionEnabled()
                    val map = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app))
                    val response = InitializeResponse()
                    if (name == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    response.name = name
                    response.options = options
                    response.dataCollectionEnabled = dataCollectionEnabled
                    if (map == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    response.pluginConstants = map
                    completion!!.setResult(response)
                } catch (e: Exception) {
                    completion!!.setException(e)
                }
            }
            22 -> {
                // Kind 22 returns an empty map for any app other than "[DEFAULT]". Only the
                // default app gets the collection flag, and that flag is read from the default
                // instance.
                val completion = this.argument as TaskCompletionSource<Any?>?
                val app = this.extra as AppInstance?
                val plugin = this.target as CrashlyticsPluginHost?
                try {
                    val map: AbstractMap<Any?, Any?> = HashMap<Any?, Any?>(0)
                    app!!.checkNotDeleted()
                    if (app.name.equals("[DEFAULT]")) {
                        map.put("isCrashlyticsCollectionEnabled", CrashlyticsPluginHost.isCollectionEnabled(plugin, AppInstance.getDefaultInstance()))
                    }
                    completion!!.setResult(map)
                } catch (e: Exception) {
                    completion!!.setException(e)
                }
            }
            23 -> {
                // Kind 23 replaces the tracker's queue with the built periods. Example: for [p0,
                // p1], p0 becomes the playing period and extra becomes the reading period. An
                // empty list leaves both unchanged.
                val bridge = this.target as PlayerBridge
                val periods = (this.argument as ImmutableList.Builder<*>).build()
                val analytics = bridge.analytics
                val player = analytics.player
                Objects.requireNonNull(player)
                val tracker = analytics.queueTracker
                Objects.requireNonNull(tracker)
                tracker.queue = ImmutableList.copyOf(periods)
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods[0] as PeriodId?
                    val readingPeriod = this.extra as PeriodId
                    tracker.readingPeriod = readingPeriod
                }
                // The current period is computed only when none is set yet. The timelines are
                // updated in every case.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.queue as ImmutableList<*>?, tracker.playingPeriod as PeriodId?, tracker.period as Period?)
                }
                tracker.updateTimelines(player.getCurrentTimeline())
            }
            24 -> {
                // Kind 24 requires an "enabled" entry. A missing or null one throws inside the try
                // and is set on the completion. The result map holds only the isAutoInitEnabled
                // key.
                val arguments = this.argument as Map<*, *>?
                val completion = this.extra as TaskCompletionSource<Any?>?
                this.target as MessagingPluginHost
                try {
                    val messaging = FirebaseMessaging.c()
                    val enabled = arguments!!["enabled"]
                    Objects.requireNonNull(enabled)
                    messaging.i(enabled as Boolean)
                    val map: AbstractMap<Any?, Any?> = HashMap<Any?, Any?>(0)
                    map.put("isAutoInitEnabled", messaging.e.i())
                    completion!!.setResult(map)
                } catch (e: Exception) {
                    completion!!.setException(e)
                }
            }
            25 -> {
                // Kind 25 starts a focus-and-metering action. It replaces any action already
                // running and arms a timeout and an optional auto-cancel.
                val controller = this.target as FocusController
                val completer = this.argument as CallbackToFutureAdapter.Completer<Any?>?
                val action = this.extra as MeteringAction?
                if (!controller.active) {
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.y("Camera is not active.", completer)
                } else {
                    val cropRegion: Rect? = (controller.cameraControl.zoomControl.zoomImpl as ZoomRegion).getCropSensorRegion()
                    // The custom ratio wins if set. Otherwise the crop region's width over its
                    // height is used, for example 4000x3000 gives 4/3.
                    val ratio: Rational? = if (controller.customRatio != null) {
                        controller.customRatio
                    } else {
                        val sensorRect: Rect = (controller.cameraControl.zoomControl.zoomImpl as ZoomRegion).getCropSensorRegion()
                        Rational(sensorRect.width(), sensorRect.height())
                    }
                    val afPoints = action!!.afPoints
                    // A characteristic missing for any of AF, AE or AWB counts as 0 supported
                    // regions.
                    val maxAfRegions = controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
                    val afList: List<*> = controller.getMeteringRectangles(afPoints, maxAfRegions ?: 0, ratio, cropRegion, 1)
                    val aePoints = action.aePoints
                    val maxAeRegions = controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
                    val aeList: List<*> = controller.getMeteringRectangles(aePoints, maxAeRegions ?: 0, ratio, cropRegion, 2)
                    val awbPoints = action.awbPoints
                    val maxAwbRegions = controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
                    val awbList: List<*> = controller.getMeteringRectangles(awbPoints, maxAwbRegions ?: 0, ratio, cropRegion, 4)
                    // The action fails only if all three lists are empty. One supported kind of
                    // point is enough to proceed.
                    if (afList.isEmpty() && aeList.isEmpty() && awbList.isEmpty()) {
                        completer!!.setException(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                    } else {
                        // Before the new action takes over, the old session listener is detached.
                        // The running action and cancel completers are each handed to b_2.y and
                        // cleared, and any auto-cancel future is cancelled.
                        val previousSessionListener = controller.sessionListener
                        (controller.cameraControl.callbackSet.listeners as HashSet<Any?>).remove(previousSessionListener)
                        val runningAction = controller.runningActionCompleter
                        if (runningAction != null) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y("Cancelled by another startFocusAndMetering()",
                                    runningAction)
                            controller.runningActionCompleter = null
                        }
                        val cancelListener = controller.cancelListener
                        (controller.cameraControl.callbackSet.listeners as HashSet<Any?>).remove(cancelListener)
                        val runningCancel = controller.runningCancelCompleter
                        if (runningCancel != null) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y("Cancelled by another startFocusAndMetering()",
                                    runningCancel)
                            controller.runningCancelCompleter = null
                        }
                        val autoCancel: Future<*>? = controller.autoCancelHandle
                        if (autoCancel != null) {
                            autoCancel.cancel(true)
                            controller.autoCancelHandle = null
                        }
                        // The new completer is stored only after the previous ones have been
                        // cleared.
                        controller.runningActionCompleter = completer
                        val afRectangles = (afList as List<MeteringRectangle>).toTypedArray()
                        val aeRectangles = (aeList as List<MeteringRectangle>).toTypedArray()
                        val awbRectangles = (awbList as List<MeteringRectangle>).toTypedArray()
                        val sessionListener = controller.sessionListener
                        val cameraControl = controller.cameraControl
                        (cameraControl.callbackSet.listeners as HashSet<Any?>).remove(sessionListener)
                        val pendingAutoCancel: Future<*>? = controller.autoCancelHandle
                        if (pendingAutoCancel != null) {
                            pendingAutoCancel.cancel(true)
                            controller.autoCancelHandle = null
                        }
                        // The old timeout is cancelled so it cannot fire against the new action.
                        val timeout: Future<*>? = controller.timeoutHandle
                        if (timeout != null) {
                            timeout.cancel(true)
                            controller.timeoutHandle = null
                        }
                        controller.afRects = afRectangles
                        controller.aeRects = aeRectangles
                        controller.awbRects = awbRectangles
                        val sessionId: Long
                        // With AF regions, the focus flags start as pending and AF is triggered
                        // after the config update. Without them, focus counts as completed but not
                        // successful. Either way, the session id from the update goes to the
                        // result listener.
                        if (afRectangles.size > 0) {
                            controller.afTriggered = true
                            controller.focusCompleted = false
                            controller.focusSuccessful = false
                            sessionId = cameraControl.updateSessionConfigSync()
                            controller.triggerAf(true)
                        } else {
                            controller.afTriggered = false
                            controller.focusCompleted = true
                            controller.focusSuccessful = false
                            sessionId = cameraControl.updateSessionConfigSync()
                        }
                        controller.afState = 0
                        val afAutoModeSupported: Boolean = cameraControl.getSupportedAfMode(1) == 1
                        controller.sessionListener = FocusResultListener(controller, afAutoModeSupported, sessionId)
                        cameraControl.addCaptureResultListener(controller.sessionListener)
                        // The counter is incremented and the new value given to both scheduled
                        // tasks.
                        val timeoutCounter: Long = controller.focusTimeoutCounter + 1L
                        controller.focusTimeoutCounter = timeoutCounter
                        val timeoutTask = FocusScheduledTask(0, timeoutCounter, controller)
                        val unit: TimeUnit = TimeUnit.MILLISECONDS
                        val scheduler = controller.scheduler
                        // The timeout task is scheduled 5000 ms after the action starts.
                        controller.timeoutHandle = scheduler.schedule(timeoutTask, 5000L, unit)
                        val autoCancelDuration = action.autoCancelDurationMs
                        // Auto-cancel is scheduled only for a positive duration. Zero or a
                        // negative value disables it.
                        if (autoCancelDuration > 0L) {
                            controller.autoCancelHandle = scheduler.schedule(FocusScheduledTask(1, timeoutCounter, controller), autoCancelDuration, unit)
                        }
                    }
                }
            }
            // Kind 26 forwards the session and surface to the wrapped callback's surface-prepared
            // handler.
            26 -> SessionCallbacks.onSurfacePrepared((this.target as SessionCallbackWrapper).callback, this.argument as CameraCaptureSession?, this.extra as Surface?)
            else -> {
                // Used for any kind without its own branch. It sets the label and stores the
                // node's binding at the node's index, marking the controller dirty only when a
                // binding is found. refresh() always runs.
                val holder = (this.target as LabelEntry).holder
                val label = this.argument as String?
                val state = holder.value as LabelState
                state.label = label
                val node = this.extra as LabelNode
                val binding = node.findBinding()
                val controller = state.controller
                if (binding != null) {
                    val host = controller.host
                    val index: Int = node.getIndex()
                    val registry = host.registry
                    registry.bindings.put(index, binding)
                    controller.dirty = true
                }
                controller.refresh()
            }
        }
    }

    /**
     * Always sets kind to 11, whatever value the kind parameter has, which makes run() report an
     * EncodeError.
     */
    constructor(target: EncoderCallback?, kind: Int, argument: String?, extra: Throwable?) {
        this.kind = 11
        this.target = target
        this.argument = argument
        this.extra = extra
    }

    /**
     * General form. Kind comes last, and the slot types must match the branch that kind selects.
     */
    constructor(target: Any?, argument: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
        this.extra = extra
    }
}
