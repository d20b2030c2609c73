/*
 * Acts as one callback object for many unrelated Android and Flutter hooks, choosing its behavior
 * from the integer kind set by a constructor and acting on the object held in target. Flutter
 * channel calls arrive through onMethodCall for platform views, spell check and text input,
 * through onMessage for accessibility and through setCursor for mouse cursors. Camera, encoder and
 * GMS results arrive through onSuccess, onFailure, accept and onComplete. The page-provider
 * methods draw album spreads for a curl view and store the shown image names in preferences. Each
 * method casts target to the type its role needs, so target must hold that type before the call.
 */
package app.jallavo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.PointerIcon
import android.view.accessibility.AccessibilityEvent
import android.view.View
import android.widget.EditText

import activityresult.ActivityOutcome
import activityresult.ResultListener
import audio.AudioConfigHelper
import bitmap.cache.ReusableBitmapState
import callbacks.ResultAdapter
import common.AccessibilityBridgeHolder
import common.ChannelBridge
import common.EditTextWrapper
import common.ValueHolder
import androidx.work.impl.model.WorkSpec
import constraintlog.ConstraintLog
import constraints.ConstraintCheck
import constraints.TrackedStateConstraint
import constraints.TrackedValueConstraint
import constraints.TrackerConstraint
import embedding.HostView
import encoder.EncoderHandle
import engine.MessageExecutor
import errors.ExpectedFailure
import com.google.common.util.concurrent.FutureCallback
import gmsapi.ApiClient
import gmsapi.ApiGmsClient
import gmsapi.ApiRequest
import gmsapi.ApiResultCallback
import gmsapi.ApiService
import gmsremote.RemoteGmsClient
import gmsremote.RemoteService
import handlers.DelegatingHandler
import holders.HandlerSlot
import app.log.AppLogger
import messaging.CallChannel
import app.channel.ResultHandler
import app.channel.MethodResultWrapper
import messaging.MessageHandler
import app.channel.ChannelMethodCall
import g8.BinaryMessenger
import messaging.StandardCodec
import mousecursor.MouseCursorState
import overlay.OverlayHost
import permissions.PermissionResultListener
import pointer.PointerIconHost
import prefs.PrefsHelper
import javax.inject.Provider
import recording.AudioSourceDefaults
import registry.InstanceFactory
import requests.RequestListener
import androidx.core.util.Supplier
import systemchannels.EditingState
import systemchannels.InputConfiguration
import systemchannels.InputKind
import systemchannels.ViewCreationRequest
import systemchannels.ViewDisplayMode
import systemchannels.ViewResizeRequest
import systemchannels.ViewTouch
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import values.TaggedValue
import androidx.work.Logger

import androidx.camera.core.impl.I_2
import androidx.camera.core.impl.f0_2
import androidx.camera.core.impl.g_2
import androidx.datastore.preferences.protobuf.v0_2
import androidx.fragment.app.L_2
import androidx.fragment.app.P_2
import androidx.fragment.app.Q_2

import com.dexterous.flutterlocalnotifications.j_2
import com.google.android.gms.common.api.internal.s_2
import com.google.android.gms.common.internal.d_2
import com.google.android.gms.common.internal.v_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import io.flutter.plugin.editing.f_2
import io.flutter.plugin.editing.h_2
import io.flutter.plugin.editing.i_2
import io.flutter.plugin.platform.o_2
import io.flutter.plugin.platform.p_2
import io.flutter.plugins.camerax.t_2
import io.flutter.view.a_2

import `in`.pellevia.pellevia_flutter.utils.curl.CurlView
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Several methods switch on kind again: onMethodCall, accept, get, onFailure and onSuccess. Every
 * other interface method ignores kind and simply casts target. Calling a method on an instance
 * built for a different role therefore fails with ClassCastException rather than doing nothing.
 * There is one exception: a null target only fails where the method dereferences it.
 */
class JallaVoDispatcher : FutureCallback<Any?>, Provider<Any?>, Supplier<Any?>,
    androidx.camera.core.impl.u_2, ResultListener, OnCompleteListener<Any?>, j_2, d_2, s_2,
    MessageHandler, ResultHandler, PermissionResultListener, RequestListener, CurlView.PageProvider {

    /** Selects which of the implemented roles this instance serves. */
    @JvmField
    val kind: Int

    /**
     * Holds the object the active role works on. For kind 22 this is the ApiRequest, for kind 23
     * the list of constraint checks, and for the page-provider methods a CurlActivity. Kinds 17
     * and 18 leave it null, and so does the Int constructor for any kind other than 9 and 28.
     * Because it is a public mutable field, callers can also assign it after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 22 keeps only the request. accept's else branch later casts target back to ApiRequest
     * and writes it into the outgoing parcel, so target must not be replaced with another type
     * before accept runs.
     */
    constructor(client: ApiClient, request: ApiRequest) {
        kind = 22
        target = request
    }

    /**
     * This is the general constructor: the caller supplies both the role and its target. of() uses
     * it with kind 29, and the EditText constructor uses it with kind 2.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Registers a DelegatingHandler wrapping this instance on the "flutter/mousecursor" channel,
     * using the standard codec. Registration happens during construction, so incoming calls can
     * reach the handler as soon as this constructor returns. target stays null here.
     */
    constructor(executor: MessageExecutor) {
        kind = 18
        val handler = DelegatingHandler(this, 10)
        CallChannel(executor, "flutter/mousecursor", StandardCodec.INSTANCE, null).setHandler(handler)
    }

    /**
     * Registers a ChannelBridge around this instance as the handler of the "flutter/keyboard"
     * channel, again with the standard codec, and leaves target null.
     */
    constructor(messenger: BinaryMessenger) {
        kind = 17
        val bridge = ChannelBridge(this)
        CallChannel(messenger, "flutter/keyboard", StandardCodec.INSTANCE, null).setHandler(bridge)
    }

    /**
     * Builds the ordered list that areConstraintsMet walks. The first, third and fourth holder
     * slots are cast to ConstraintTracker and the second to BroadcastReceiverConstraintTracker, so
     * a holder filled with other types fails here with ClassCastException. The third tracker backs
     * four of the seven checks: two TrackerConstraints with the integer arguments 2 and 3, plus
     * the state and value constraints.
     */
    constructor(trackers: ValueHolder) {
        kind = 23
        target = listOf<ConstraintCheck>(
            TrackerConstraint(trackers.first as ConstraintTracker<*>, 0),
            TrackerConstraint(trackers.second as BroadcastReceiverConstraintTracker<*>),
            TrackerConstraint(trackers.fourth as ConstraintTracker<*>, 4),
            TrackerConstraint(trackers.third as ConstraintTracker<*>, 2),
            TrackerConstraint(trackers.third as ConstraintTracker<*>, 3),
            TrackedStateConstraint(trackers.third as ConstraintTracker<*>),
            TrackedValueConstraint(trackers.third as ConstraintTracker<*>)
        )
    }

    /**
     * Wraps the EditText in an EditTextWrapper and stores it with kind 2.
     */
    constructor(text: EditText) : this(EditTextWrapper(text), 2)

    /**
     * Only kinds 9 and 28 create a target here. For those kinds, get() later returns that object
     * unchanged through its else branch.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> target = g_2(Any())
            28 -> target = InstanceFactory.create()
        }
    }

    /**
     * Delivers an activity result to the fragment that started the request. It takes the most
     * recent entry from E with pollLast, looks up the fragment by the entry's a value through c.v,
     * and passes the entry's b value, the result code and the result data to onActivityResult.
     */
    override fun onResult(result: Any?) {
        val outcome = result as ActivityOutcome

        val fragmentManager: P_2 = target as Q_2
        val request = fragmentManager.E.pollLast() as L_2?
        if (request == null) {
            // When nothing is pending, the result is logged and dropped; no exception is thrown.
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = request.a
        val fragment = fragmentManager.c.v(who)
        // An id that matches no fragment is also only logged, so the outcome is discarded.
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        val resultCode = outcome.resultCode
        fragment.onActivityResult(request.b, resultCode, outcome.data)
    }

    /**
     * Returns f0_2.c for every kind and never touches target.
     */
    override fun m(): I_2 = f0_2.c

    // Sends the request through the bound GMS service.
    override fun accept(client: Any?, result: Any?) {
        // Kind 14 sends the v_2 target through the RemoteService with code 1 and completes the
        // task source immediately with null. Every other kind treats target as an ApiRequest and
        // sends it with code 2. In that case the source is handed to the ApiResultCallback written
        // into the parcel, and this method never completes the source itself.
        when (kind) {
            14 -> {
                val gmsClient = client as RemoteGmsClient
                val source = result as TaskCompletionSource<Void?>
                val service: zaa = gmsClient.service as RemoteService
                val parcel = service.zaa()
                zac.zac(parcel, target as v_2?)
                service.zad(1, parcel)
                // The task succeeds as soon as zad returns; the remote side's handling of the call
                // does not affect it.
                source.setResult(null)
            }
            else -> {
                val gmsClient = client as ApiGmsClient
                val source = result as TaskCompletionSource<Any?>
                val listener = ApiResultCallback(source, 1)
                val service: zaa = gmsClient.service as ApiService
                val request = target as ApiRequest
                val parcel = service.zaa()
                // The parcel receives the listener, then the request, then a null value, in that
                // order. Keep this order when changing the call, because the receiving side reads
                // the values in sequence.
                zac.zad(parcel, listener)
                zac.zac(parcel, request)
                zac.zad(parcel, null)
                service.zac(2, parcel)
            }
        }
    }

    /**
     * For kind 5, resolves audio settings from the AudioSpecification held in target. Every other
     * kind returns target unchanged, which is how kinds 9, 28 and 29 hand out their stored object.
     */
    override fun get(): Any? {
        return when (kind) {
            5 -> {
                val spec = target as AudioSpecification
                val audioSource = AudioConfigHelper.resolveAudioSource(spec)
                val sourceFormat = AudioConfigHelper.resolveSourceFormat(spec)
                // A channel count of -1 takes the fallback of 1; any other value is used as
                // supplied. For example, -1 gives 1 and 2 stays 2.
                var channelCount = spec.channelCount
                if (channelCount == -1) {
                    v0_2.q("DefAudioResolver", "Using fallback AUDIO channel count: 1")
                    channelCount = 1
                } else {
                    v0_2.q("DefAudioResolver", "Using supplied AUDIO channel count: $channelCount")
                }
                val fallbackRange = AudioSpecification.AUTO_SAMPLE_RATE
                val sampleRateRange = spec.sampleRateRange
                val sampleRate: Int
                // When the spec's range equals AUTO_SAMPLE_RATE, the rate is fixed at 44100 Hz.
                // Otherwise selectSampleRate chooses a rate from the range, the resolved channel
                // count and the source format, and is passed the range's upper bound as its last
                // argument.
                if (fallbackRange == sampleRateRange) {
                    v0_2.q("DefAudioResolver", "Using fallback AUDIO sample rate: 44100Hz")
                    sampleRate = 44100
                } else {
                    sampleRate = AudioConfigHelper.selectSampleRate(
                        sampleRateRange, channelCount, sourceFormat, sampleRateRange.upper as Int
                    )
                    v0_2.q("DefAudioResolver", "Using AUDIO sample rate resolved from AudioSpec: ${sampleRate}Hz")
                }
                val sourceDefaults = AudioSourceDefaults.SUPPORTED_VALUES
                // All four slots are first set to -1 and then overwritten, so each slot ends with
                // a resolved value: first holds the audio source, second the sample rate, third
                // the channel count and fourth the source format. For example, a spec with channel
                // count -1 and an automatic range yields third = 1 and second = 44100 before
                // build() produces the result.
                val settings = ValueHolder(7, false)
                settings.first = -1
                settings.second = -1
                settings.third = -1
                settings.fourth = -1
                settings.first = audioSource
                settings.fourth = sourceFormat
                settings.third = channelCount
                settings.second = sampleRate
                settings.build()
            }
            else -> target
        }
    }

    /**
     * Collects every check that applies to the work item and whose tracker's current state counts
     * as constrained. It returns true only when none matched, so an empty check list, or a work
     * item that no check applies to, always passes. Matches are logged by simple class name, for
     * example "Work X constrained by TrackerConstraint, TrackedStateConstraint".
     */
    fun areConstraintsMet(workItem: WorkSpec): Boolean {
        val checks = target as List<*>
        val matched = ArrayList<ConstraintCheck>()
        for (element in checks) {
            val check = element as ConstraintCheck
            // appliesTo is evaluated first, so a tracker's state is only read for checks that
            // concern this work item.
            if (check.appliesTo(workItem) && check.isConstrained(check.tracker.state)) {
                matched.add(check)
            }
        }
        if (matched.isNotEmpty()) {
            Logger.get().debug(
                ConstraintLog.TAG,
                "Work " + workItem.id + " constrained by " + matched.joinToString(transform = { it.javaClass.simpleName })
            )
        }
        return matched.isEmpty()
    }

    /**
     * Counts down the latch held in target whenever the task completes, whether it succeeded or
     * failed. A thread waiting on the latch therefore wakes either way and must inspect the task
     * itself to learn the outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as CountDownLatch).countDown()
    }

    override fun onMethodCall(call: ChannelMethodCall, result: MethodResultWrapper) {
        // Kind 19 serves platform-view calls, kind 20 serves spell check, and every other kind
        // serves text-input calls. Each branch first requires its handler to be non-null. When the
        // handler is null, the method returns without calling success, error or notImplemented on
        // result.
        when (kind) {
            19 -> {
                val self = target as ChannelBridge
                if (self.handler as o_2? != null) {
                    val method = call.method
                    val args: Any? = call.arguments
                    when (method) {
                        "create" -> {
                            @Suppress("UNCHECKED_CAST")
                            val createArgs = args as Map<String, Any?>
                            // hybrid is true only when the key is present and its value is true; a
                            // missing key selects the texture path. params is wrapped in a
                            // ByteBuffer only when present, otherwise null is passed on.
                            val hybrid = createArgs.containsKey("hybrid") && createArgs["hybrid"] as Boolean

                            val params = if (createArgs.containsKey("params"))
                                ByteBuffer.wrap(createArgs["params"] as ByteArray)
                            else null

                            try {
                                // The hybrid request carries zeros for top, left, width and
                                // height, and always uses HYBRID_ONLY. p_2.d(19) is called both
                                // before and after the controller creates the view.
                                if (hybrid) {
                                    val request = ViewCreationRequest(
                                        createArgs["id"] as Int,
                                        createArgs["viewType"] as String,
                                        0.0,
                                        0.0,
                                        0.0,
                                        0.0,
                                        createArgs["direction"] as Int,
                                        ViewDisplayMode.HYBRID_ONLY,
                                        params
                                    )
                                    val controller = (self.handler as o_2).a as p_2
                                    p_2.d(19)
                                    p_2.a(controller, request)
                                    controller.b(request, false)
                                    p_2.d(19)
                                    // The hybrid path replies with null and never with a texture
                                    // id.
                                    result.success(null)
                                } else {
                                    // hybridFallback selects TEXTURE_WITH_HYBRID_FALLBACK; when it
                                    // is absent or false, the request uses
                                    // TEXTURE_WITH_VIRTUAL_FALLBACK. top and left default to 0.0
                                    // when missing, while width, height, id, viewType and
                                    // direction must be present.
                                    val hybridFallback = createArgs.containsKey("hybridFallback") &&
                                        createArgs["hybridFallback"] as Boolean
                                    val displayMode = when {
                                        hybridFallback -> ViewDisplayMode.TEXTURE_WITH_HYBRID_FALLBACK
                                        else -> ViewDisplayMode.TEXTURE_WITH_VIRTUAL_FALLBACK
                                    }
                                    val request = ViewCreationRequest(
                                        createArgs["id"] as Int,
                                        createArgs["viewType"] as String,
                                        if (createArgs.containsKey("top")) createArgs["top"] as Double else 0.0,
                                        if (createArgs.containsKey("left")) createArgs["left"] as Double else 0.0,
                                        createArgs["width"] as Double,
                                        createArgs["height"] as Double,
                                        createArgs["direction"] as Int,
                                        displayMode,
                                        params
                                    )
                                    val textureId = (self.handler as o_2).d(request)
                                    // A return of -2 means the view fell back to hybrid mode. That
                                    // is accepted only when hybridFallback was requested, and it
                                    // is answered with null. Otherwise an AssertionError is
                                    // thrown; the IllegalStateException catch below does not
                                    // handle it, so it propagates to the channel's caller. Any
                                    // other value, such as 5, is returned to Dart as the texture
                                    // id.
                                    if (textureId == -2L) {
                                        if (!hybridFallback) {
                                            throw AssertionError(
                                                "Platform view attempted to fall back to hybrid mode when not requested."
                                            )
                                        }
                                        result.success(null)
                                    } else {
                                        result.success(textureId)
                                    }
                                }
                            } catch (exception: IllegalStateException) {
                                // Only IllegalStateException becomes an error reply, with code
                                // "error" and the full stack trace as its message. A wrong
                                // argument type surfaces as ClassCastException, which is not
                                // caught in this branch.
                                result.error("error", Log.getStackTraceString(exception), null)
                            }
                        }
                        "offset" -> {
                            // offset expects a map with id, top and left. The handler call and the
                            // success reply both sit inside the try, so a failing handler produces
                            // an error reply instead of a success.
                            val offsetArgs = args as Map<*, *>
                            try {
                                (self.handler as o_2).g(
                                    offsetArgs["id"] as Int,
                                    offsetArgs["top"] as Double,
                                    offsetArgs["left"] as Double
                                )
                                result.success(null)
                            } catch (exception: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(exception), null)
                            }
                        }
                        "resize" -> {
                            val resizeArgs = args as Map<*, *>
                            // The resize request is built outside the try, so malformed arguments
                            // throw before any reply is sent. This branch never calls success
                            // itself; the reply is left to the ResultAdapter (tag 2) that wraps
                            // result and is passed to k.
                            val request = ViewResizeRequest(
                                resizeArgs["id"] as Int,
                                resizeArgs["width"] as Double,
                                resizeArgs["height"] as Double
                            )
                            try {
                                (self.handler as o_2).k(request, ResultAdapter(result, 2))
                            } catch (exception: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(exception), null)
                            }
                        }
                        "clearFocus" -> {
                            // clearFocus takes the bare view id as its argument, not a map.
                            val viewId = args as Int
                            try {
                                (self.handler as o_2).c(viewId)
                                result.success(null)
                            } catch (exception: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(exception), null)
                            }
                        }
                        "synchronizeToNativeViewHierarchy" -> {
                            // The flag is written directly into the controller's q field, so later
                            // work by that controller sees the new value without any further call.
                            val yes = args as Boolean
                            try {
                                ((self.handler as o_2).a as p_2).q = yes
                                result.success(null)
                            } catch (exception: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(exception), null)
                            }
                        }
                        "touch" -> {
                            // Touch data arrives as a positional list of at least sixteen entries.
                            // Indices 5 and 6 are passed through uncast, 9 and 10 are converted
                            // from Double to Float, and 15 is converted from any Number to Long. A
                            // shorter list throws IndexOutOfBoundsException while the event is
                            // built, before the try.
                            val touchArgs = args as List<*>
                            val touch = ViewTouch(
                                touchArgs[0] as Int,
                                touchArgs[1] as Number,
                                touchArgs[2] as Number,
                                touchArgs[3] as Int,
                                touchArgs[4] as Int,
                                touchArgs[5],
                                touchArgs[6],
                                touchArgs[7] as Int,
                                touchArgs[8] as Int,
                                (touchArgs[9] as Double).toFloat(),
                                (touchArgs[10] as Double).toFloat(),
                                touchArgs[11] as Int,
                                touchArgs[12] as Int,
                                touchArgs[13] as Int,
                                touchArgs[14] as Int,
                                (touchArgs[15] as Number).toLong()
                            )
                            try {
                                (self.handler as o_2).h(touch)
                                result.success(null)
                            } catch (exception: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(exception), null)
                            }
                        }
                        "setDirection" -> {
                            val directionArgs = args as Map<*, *>
                            val viewId = directionArgs["id"] as Int
                            val direction = directionArgs["direction"] as Int
                            try {
                                (self.handler as o_2).l(viewId, direction)
                                result.success(null)
                            } catch (exception: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(exception), null)
                            }
                        }
                        "dispose" -> {
                            // dispose reads the id from a map argument, unlike clearFocus, which
                            // receives the id directly.
                            val viewId = (args as Map<*, *>)["id"] as Int
                            try {
                                (self.handler as o_2).e(viewId)
                                result.success(null)
                            } catch (exception: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(exception), null)
                            }
                        }
                        else -> {
                            result.notImplemented()
                        }
                    }
                }
            }
            20 -> {
                val self = target as HandlerSlot
                // The spell-check handler receives result itself and replies through it. This
                // branch only answers for an IllegalStateException, which gives an error carrying
                // the exception message rather than the stack trace, or for an unknown method.
                if (self.handler as f_2? != null) {
                    val method = call.method
                    val args: Any? = call.arguments
                    when (method) {
                        "SpellCheck.initiateSpellCheck" -> {
                            try {
                                val spellCheckArgs = args as ArrayList<*>
                                val locale = spellCheckArgs[0] as String
                                val text = spellCheckArgs[1] as String

                                (self.handler as f_2).a(locale, text, result)
                            } catch (e: IllegalStateException) {
                                result.error("error", e.message, null)
                            }
                        }
                        else -> {
                            result.notImplemented()
                        }
                    }
                }
            }
            else -> {
                // Text-input arguments are org.json values, not codec maps. JSONException, and
                // NoSuchFieldException for setClient, become error replies with the exception
                // message.
                val self = target as ChannelBridge
                if (self.handler as DelegatingHandler? != null) {
                    val method = call.method
                    val args = call.arguments
                    when (method) {
                        "TextInput.setPlatformViewClient" -> try {
                            val json = args as JSONObject
                            val platformViewId = json.getInt("platformViewId")
                            // usesVirtualDisplay defaults to false when the key is absent. A
                            // missing platformViewId throws JSONException and is answered as an
                            // error.
                            val usesVirtualDisplay = json.optBoolean("usesVirtualDisplay", false)
                            (self.handler as DelegatingHandler).setPlatformViewClient(platformViewId, usesVirtualDisplay)
                            result.success(null)
                        } catch (e: JSONException) {
                            result.error("error", e.message, null)
                        }

                        "TextInput.setEditingState" -> try {
                            val json = args as JSONObject
                            (self.handler as DelegatingHandler).setEditingState(EditingState.fromJson(json))
                            result.success(null)
                        } catch (e: JSONException) {
                            result.error("error", e.message, null)
                        }

                        "TextInput.setClient" -> try {
                            // setClient expects a two-element array: an integer client id at index
                            // 0 and the configuration object at index 1.
                            val jsonArgs = args as JSONArray
                            val textInputMethod = jsonArgs.getInt(0)
                            val jsonConfiguration = jsonArgs.getJSONObject(1)
                            (self.handler as DelegatingHandler).setClient(
                                textInputMethod, InputConfiguration.fromJson(jsonConfiguration)
                            )
                            result.success(null)
                        } catch (e: JSONException) {
                            result.error("error", e.message, null)
                        } catch (e: NoSuchFieldException) {
                            result.error("error", e.message, null)
                        }

                        "TextInput.hide" -> {
                            ((self.handler as DelegatingHandler).delegate as i_2).let {
                                // Both paths call d(). Only when the input target type is not
                                // PHYSICAL_DISPLAY_PLATFORM_VIEW is the soft keyboard also hidden,
                                // using b with a's window token.
                                if (it.e.value as h_2 == h_2.PHYSICAL_DISPLAY_PLATFORM_VIEW) {
                                    it.d()
                                } else {
                                    it.d()
                                    it.b.hideSoftInputFromWindow(it.a.applicationWindowToken, 0)
                                }
                            }
                            result.success(null)
                        }

                        "TextInput.show" -> {
                            ((self.handler as DelegatingHandler).delegate as i_2).let {
                                val view: View = it.a
                                val inputTarget = it.f
                                val imm = it.b
                                // If the current input target's type is NONE, a show request hides
                                // the keyboard instead. Otherwise the view requests focus before
                                // showSoftInput is called on it. When there is no current target
                                // (f is null), the show path is taken.
                                if (inputTarget != null && inputTarget.inputType.type == InputKind.NONE) {
                                    it.d()
                                    imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
                                } else {
                                    view.requestFocus()
                                    imm.showSoftInput(view, 0)
                                }
                            }

                            result.success(null)
                        }

                        "TextInput.sendAppPrivateCommand" -> try {
                            val jsonArgs = args as JSONObject
                            val action = jsonArgs.getString("action")
                            val data = jsonArgs.getString("data")
                            var privateCommandData: Bundle? = null
                            // The Bundle is created only when data is non-empty, so an empty
                            // string sends a null bundle. getString still requires the "data" key
                            // to exist; without it, JSONException becomes an error reply.
                            if (!data.isNullOrEmpty()) {
                                privateCommandData = Bundle()
                                privateCommandData.putString("data", data)
                            }
                            ((self.handler as DelegatingHandler).delegate as i_2).let {
                                it.b.sendAppPrivateCommand(it.a, action, privateCommandData)
                            }
                            result.success(null)
                        } catch (e: JSONException) {
                            result.error("error", e.message, null)
                        }

                        "TextInput.setEditableSizeAndTransform" -> try {
                            val jsonArgs = args as JSONObject

                            val width = jsonArgs.getDouble("width")
                            val height = jsonArgs.getDouble("height")
                            val jsonTransform = jsonArgs.getJSONArray("transform")
                            // Exactly the first sixteen entries of transform are read, in order.
                            // Fewer entries throw JSONException, and any entries beyond sixteen
                            // are ignored.
                            val transform = DoubleArray(16)
                            for (i in transform.indices) {
                                transform[i] = jsonTransform.getDouble(i)
                            }
                            (self.handler as DelegatingHandler).setEditableSizeAndTransform(width, height, transform)
                            result.success(null)
                        } catch (e: JSONException) {
                            result.error("error", e.message, null)
                        }

                        "TextInput.finishAutofillContext" -> {
                            val handler = self.handler as DelegatingHandler
                            val shouldSave = args as Boolean
                            // The autofill context is touched only on API 26 and above and only
                            // when c is non-null: true commits it and false cancels it. success is
                            // sent in every case, including older API levels.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val autofill = (handler.delegate as i_2).c
                                if (autofill != null) {
                                    if (shouldSave) {
                                        autofill.commit()
                                    } else {
                                        autofill.cancel()
                                    }
                                }
                            }
                            result.success(null)
                        }

                        "TextInput.clearClient" -> {
                            val plugin = (self.handler as DelegatingHandler).delegate as i_2
                            val currentType = plugin.e.value as h_2
                            val virtualDisplayType = h_2.VIRTUAL_DISPLAY_PLATFORM_VIEW
                            // When the current target is a virtual-display platform view, nothing
                            // is cleared but success is still sent. Otherwise the plugin is
                            // unregistered through h.e and the fields are reset in this order:
                            // d(), f to null, e(null), e to a NO_TARGET value, then l to null.
                            if (currentType != virtualDisplayType) {
                                plugin.h.e(plugin)
                                plugin.d()
                                plugin.f = null
                                plugin.e(null)
                                val noTarget = h_2.NO_TARGET
                                plugin.e = TaggedValue(noTarget, 0)
                                if (noTarget == virtualDisplayType) {
                                    plugin.o = false
                                }
                                plugin.l = null
                            }
                            result.success(null)
                        }

                        "TextInput.requestAutofill" -> {
                            val handler = self.handler as DelegatingHandler
                            val sdkInt = Build.VERSION.SDK_INT
                            val plugin = handler.delegate as i_2
                            if (sdkInt >= Build.VERSION_CODES.O) {
                                // Autofill is requested only on API 26 and above and only when
                                // both c and g are non-null. The virtual id is the hashCode of the
                                // client's autofill uniqueId.
                                if (plugin.c != null && plugin.g != null) {
                                    val autofillId = plugin.f.autofill.uniqueId as String
                                    val location = IntArray(2)
                                    val view: View = plugin.a
                                    view.getLocationOnScreen(location)
                                    // l is in view-local coordinates and is shifted by the view's
                                    // screen position. For example, l of (10, 20, 110, 60) with
                                    // the view at (0, 200) gives (10, 220, 110, 260).
                                    val rect = Rect(plugin.l)
                                    rect.offset(location[0], location[1])
                                    plugin.c.notifyViewEntered(view, autofillId.hashCode(), rect)
                                }
                            }
                            result.success(null)
                        }

                        else -> {
                            result.notImplemented()
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the boolean directly to the stored result as its success value.
     */
    override fun o(value: Boolean) {
        (target as MethodResultWrapper).success(value)
    }

    /**
     * Handles accessibility channel messages. With no handler set it replies null immediately.
     * Every other path, including unknown message types, ends with the single reply(null) at the
     * end.
     */
    override fun onMessage(message: Any?, reply: ChannelBridge) {
        val holder = target as AccessibilityBridgeHolder
        if (holder.handler as a_2? == null) {
            reply.reply(null)
            return
        }
        // type and the optional data map come from the top level of the message. tooltip and
        // announce read their text from data, while tap, focus and longPress read nodeId from the
        // top level.
        val annotatedMessage = message as HashMap<*, *>
        val type = annotatedMessage["type"] as String
        val data = annotatedMessage["data"] as HashMap<*, *>?
        when (type) {
            "tooltip" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val accessibility = holder.handler as a_2
                    // A tooltip is sent as a window-state-changed event carrying the text only
                    // below API 28; on API 28 and above this branch sends nothing.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        val bridge = accessibility.a as io.flutter.view.o_2
                        val event = bridge.d(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                        event.text.add(text)
                        bridge.h(event)
                    }
                }
            }

            "announce" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    ((holder.handler as a_2).a as io.flutter.view.o_2).a.announceForAccessibility(text)
                }
            }

            "tap" -> {
                // tap, focus and longPress differ only in the integer passed to g (1, 8 and 2). A
                // missing nodeId skips the action but still sends the reply.
                val nodeId = annotatedMessage["nodeId"] as Int?
                if (nodeId != null) {
                    val accessibility = holder.handler as a_2
                    (accessibility.a as io.flutter.view.o_2).g(nodeId, 1)
                }
            }

            "focus" -> {
                val nodeId = annotatedMessage["nodeId"] as Int?
                if (nodeId != null) {
                    val accessibility = holder.handler as a_2
                    (accessibility.a as io.flutter.view.o_2).g(nodeId, 8)
                }
            }

            "longPress" -> {
                val nodeId = annotatedMessage["nodeId"] as Int?
                if (nodeId != null) {
                    val accessibility = holder.handler as a_2
                    (accessibility.a as io.flutter.view.o_2).g(nodeId, 2)
                }
            }
        }

        // This final reply runs for every type, so the sender always receives null, never a
        // result.
        reply.reply(null)
    }

    // The album's paper count.
    override fun getPageCount(): Int = (target as CurlActivity).totalAlbumPaperSize

    // Saves the image names of the spread around page i, then renders both page sides.
    override fun updatePage(page: ReusableBitmapState, width: Int, height: Int, i: Int) {
        // Records i as the saved page index before anything else. An exception later in this
        // method therefore leaves the index already updated.
        val curlActivity = target as CurlActivity
        curlActivity.setSavedPageIndex(i)
        // Pages follow the map's key iteration order, so page i uses the i-th key. key[i] throws
        // when i is not below the number of entries.
        val keySet: Collection<String> = curlActivity.albumImagesMap.keys
        val key = keySet.toTypedArray()
        Log.e("CurlActivity :", "updatePage Key Array : " + key.contentToString())
        // list is entry i's strings. Entries are read as at least three strings: two image names
        // at 0 and 1, and a third value passed to getBitmapFromIndex with the name.
        val list: ArrayList<String>? = curlActivity.albumImagesMap[key[i]] as ArrayList<String>?
        Log.e("CurlActivity :", "K Value: " + i + "  -- " + curlActivity.currentPageLabel)
        // currentPageLabel "0" and "1" choose different naming rules; any other value writes no names here.
        // A too-large index inside throws ArrayIndexOutOfBoundsException, and the catch below then
        // writes list[0] and list[1].
        try {
            if (curlActivity.currentPageLabel == "0") {
                // For pages 0 and 1, names come from entry 1, or from entry 0 when the map has
                // only one key, since the ArrayIndexOutOfBoundsException is caught as
                // IndexOutOfBoundsException. With one name empty, the first name becomes entry 0's
                // second name. For example, pair ["a", ""] with entry 0 second name "x" stores
                // first "x" and second "a". When both names are empty, nothing is written.
                if (i == 0 || i == 1) {
                    val pair: ArrayList<String> = try {
                        curlActivity.albumImagesMap[key[1]]!!
                    } catch (e: IndexOutOfBoundsException) {
                        curlActivity.albumImagesMap[key[0]]!!
                    }
                    if (pair[0].isNotEmpty() && pair[1].isNotEmpty()) {
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair[0])
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])
                    } else if (pair[0].isNotEmpty() && pair[1].isEmpty()) {
                        PrefsHelper.putString(
                            curlActivity.getCurlActivity()!!,
                            "image_name_first",
                            curlActivity.albumImagesMap[key[0]]!![1]
                        )
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[0])
                    } else if (pair[0].isEmpty() && pair[1].isNotEmpty()) {
                        PrefsHelper.putString(
                            curlActivity.getCurlActivity()!!,
                            "image_name_first",
                            curlActivity.albumImagesMap[key[0]]!![1]
                        )
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])
                    }
                } else if (i == curlActivity.totalAlbumPaperSize - 2) {
                    // The next-to-last page reads the last entry and writes its two names;
                    // whichever branch then runs overwrites both. When one name is empty, the
                    // non-empty name goes first and entry 0's first name goes second. For example,
                    // last entry ["", "b"] and entry 0 ["c", …] store "b" and "c".
                    val pair = curlActivity.albumImagesMap[key[curlActivity.totalAlbumPaperSize - 1]]

                    PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair!![0])
                    PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])

                    if (pair[0].isNotEmpty() && pair[1].isNotEmpty()) {
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair[0])
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])
                    } else if (pair[0].isNotEmpty() && pair[1].isEmpty()) {
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair[0])
                        PrefsHelper.putString(
                            curlActivity.getCurlActivity()!!,
                            "image_name_second",
                            curlActivity.albumImagesMap[key[0]]!![0]
                        )
                    } else if (pair[0].isEmpty() && pair[1].isNotEmpty()) {
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair[1])
                        PrefsHelper.putString(
                            curlActivity.getCurlActivity()!!,
                            "image_name_second",
                            curlActivity.albumImagesMap[key[0]]!![0]
                        )
                    } else {
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair[0])
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])
                    }
                } else {
                    // Middle pages under currentPageLabel "0" take their names from entry i + 1.
                    val pair = curlActivity.albumImagesMap[key[i + 1]]

                    PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair!![0])
                    PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])
                }
            } else if (curlActivity.currentPageLabel == "1") {
                // Under currentPageLabel "1", page 0 stores entry 0's two names as they are.
                if (i == 0) {
                    val pair = curlActivity.albumImagesMap[key[0]]

                    PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair!![0])
                    PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])
                } else if (i == curlActivity.totalAlbumPaperSize - 1) {
                    // The last page's index is totalAlbumPaperSize - 1 here, whereas the "0" rule
                    // is keyed to totalAlbumPaperSize - 2.
                    val pair = curlActivity.albumImagesMap[key[curlActivity.totalAlbumPaperSize - 1]]

                    PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair!![0])
                    PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])

                    // Same fill rule as the currentPageLabel "0" next-to-last page.
                    if (pair[0].isNotEmpty() && pair[1].isNotEmpty()) {
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair[0])
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])
                    } else if (pair[0].isNotEmpty() && pair[1].isEmpty()) {
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair[0])
                        PrefsHelper.putString(
                            curlActivity.getCurlActivity()!!,
                            "image_name_second",
                            curlActivity.albumImagesMap[key[0]]!![0]
                        )
                    } else if (pair[0].isEmpty() && pair[1].isNotEmpty()) {
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair[1])
                        PrefsHelper.putString(
                            curlActivity.getCurlActivity()!!,
                            "image_name_second",
                            curlActivity.albumImagesMap[key[0]]!![0]
                        )
                    } else {
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_first", pair[0])
                        PrefsHelper.putString(curlActivity.getCurlActivity()!!, "image_name_second", pair[1])
                    }
                } else {
                    // Middle pages under currentPageLabel "1" take their names from entry i itself.
                    PrefsHelper.putString(
                        curlActivity.getCurlActivity()!!,
                        "image_name_first",
                        list!!
                            .get(0)
                    )
                    PrefsHelper.putString(
                        curlActivity.getCurlActivity()!!,
                        "image_name_second",
                        list.get(1)
                    )
                }
            }
        } catch (aioobe: ArrayIndexOutOfBoundsException) {
            PrefsHelper.putString(
                curlActivity.getCurlActivity()!!,
                "image_name_first",
                list!!
                    .get(0)
            )
            PrefsHelper.putString(
                curlActivity.getCurlActivity()!!,
                "image_name_second",
                list.get(1)
            )
        }
        // After storing the names, both sides of the page are drawn: side 1 unmirrored by
        // loadBitmap and side 2 mirrored by loadMirroredBitmap. Each draw sits in its own try, so
        // an OutOfMemoryError on one side swaps in CurlActivity.createBlankBitmap for that side
        // only.
        AppLogger.log(
            "CurlActivity :",
            "totalAlbumPaperSize : " + curlActivity.totalAlbumPaperSize + " , k : " + i
        )
        if (curlActivity.totalAlbumPaperSize - 1 == i) {
            try {
                // On the last page, side 1 shows entry i's second image only when both names are
                // non-empty; otherwise it is filled gray at rgb(180, 180, 180) through setLimit.
                // Side 2 always shows entry 0's first image, mirrored.
                if (curlActivity.albumImagesMap[key[i]]!![0] != ""
                    && curlActivity.albumImagesMap[key[i]]!![1] != ""
                ) {
                    AppLogger.log("CurlActivity : ", "updatePage : if step 2 K::$i")
                    page.setBitmap(
                        loadBitmap(
                            width,
                            height,
                            curlActivity.getBitmapFromIndex(list!![1], list[2])
                        ),
                        1
                    )
                } else {
                    AppLogger.log("CurlActivity : ", "updatePage : if step 1 K::$i")
                    page.setLimit(Color.rgb(180, 180, 180), 1)
                }
            } catch (e: OutOfMemoryError) {
                page.setBitmap(
                    loadBitmap(
                        width,
                        height,
                        CurlActivity.createBlankBitmap()
                    ),
                    1
                )
            }
            try {
                val firstPage = curlActivity.albumImagesMap[key[0]]
                page.setBitmap(
                    loadMirroredBitmap(
                        width,
                        height,
                        curlActivity.getBitmapFromIndex(firstPage!![0], firstPage[2])
                    ),
                    2
                )
            } catch (e: OutOfMemoryError) {
                page.setBitmap(
                    loadMirroredBitmap(
                        width,
                        height,
                        CurlActivity.createBlankBitmap()
                    ),
                    2
                )
            }
        } else if (i == 0) {
            // On page 0, side 1 is gray when entry 0's second name is empty and shows that image
            // otherwise. Side 2 shows entry 1's first image only when both of entry 1's names are
            // non-empty, and is gray otherwise.
            try {
                if (curlActivity.albumImagesMap[key[i]]!![1] == "") {
                    AppLogger.log("CurlActivity : ", "updatePage : if else step 1")
                    page.setLimit(Color.rgb(180, 180, 180), 1)
                } else {
                    AppLogger.log(
                        "CurlActivity : ",
                        "updatePage : if else step 2 K::" + i + " : " + list!![1]
                    )
                    page.setBitmap(
                        loadBitmap(
                            width,
                            height,
                            curlActivity.getBitmapFromIndex(list[1], list[2])
                        ),
                        1
                    )
                }
            } catch (e: OutOfMemoryError) {
                page.setBitmap(
                    loadBitmap(
                        width,
                        height,
                        CurlActivity.createBlankBitmap()
                    ),
                    1
                )
            }
            try {
                if (curlActivity.albumImagesMap[key[i + 1]]!![0] != ""
                    && curlActivity.albumImagesMap[key[i + 1]]!![1] != ""
                ) {
                    Log.e("CurlActivity : ", "updatePage : if else step 3 K::$i")
                    val nextPage = curlActivity.albumImagesMap[key[i + 1]]!!
                    page.setBitmap(
                        loadMirroredBitmap(
                            width,
                            height,
                            curlActivity.getBitmapFromIndex(nextPage[0], nextPage[2])
                        ),
                        2
                    )
                } else {
                    page.setLimit(Color.rgb(180, 180, 180), 2)
                }
            } catch (e: OutOfMemoryError) {
                page.setBitmap(
                    loadMirroredBitmap(
                        width,
                        height,
                        CurlActivity.createBlankBitmap()
                    ),
                    2
                )
            }
        } else if (i == 1) {
            // Page 1 uses the same side-1 rule as page 0. Side 2 uses the side-2 rule of the
            // general case below.
            try {
                if (curlActivity.albumImagesMap[key[i]]!![1] == "") {
                    AppLogger.log("CurlActivity : ", "updatePage : if else step 1")
                    page.setLimit(Color.rgb(180, 180, 180), 1)
                } else {
                    AppLogger.log(
                        "CurlActivity : ",
                        "updatePage : if else step 2 K::" + i + " : " + list!![0]
                    )
                    page.setBitmap(
                        loadBitmap(
                            width,
                            height,
                            curlActivity.getBitmapFromIndex(list[1], list[2])
                        ),
                        1
                    )
                }
            } catch (e: OutOfMemoryError) {
                page.setBitmap(
                    loadBitmap(
                        width,
                        height,
                        CurlActivity.createBlankBitmap()
                    ),
                    1
                )
            }
            try {
                // When the next entry's first name is empty, its second name is used if present.
                // When both are empty, side 2 is left as it was, with neither setBitmap nor
                // setLimit called.
                if (curlActivity.albumImagesMap[key[i + 1]]!![0] == "") {
                    if (curlActivity.albumImagesMap[key[i + 1]]!![1] != "") {
                        val nextPage = curlActivity.albumImagesMap[key[i + 1]]!!
                        Log.e(
                            "CurlActivity : ",
                            "updatePage : if else step 4 K::" + i + " : " + nextPage[1]
                        )
                        page.setBitmap(
                            loadMirroredBitmap(
                                width,
                                height,
                                curlActivity.getBitmapFromIndex(nextPage[1], nextPage[2])
                            ),
                            2
                        )
                    }
                } else {
                    val nextPage = curlActivity.albumImagesMap[key[i + 1]]!!
                    Log.e(
                        "CurlActivity : ",
                        "updatePage : if else step 4 K::" + i + " : " + nextPage[0]
                    )
                    page.setBitmap(
                        loadMirroredBitmap(
                            width,
                            height,
                            curlActivity.getBitmapFromIndex(nextPage[0], nextPage[2])
                        ),
                        2
                    )
                }
            } catch (e: OutOfMemoryError) {
                page.setBitmap(
                    loadMirroredBitmap(
                        width,
                        height,
                        CurlActivity.createBlankBitmap()
                    ),
                    2
                )
            }
        } else {
            // Middle pages require both of entry i's names before drawing side 1 from list[1];
            // otherwise side 1 is filled gray. Side 2 follows the same next-entry rule as page 1.
            try {
                if (curlActivity.albumImagesMap[key[i]]!![0] != ""
                    && curlActivity.albumImagesMap[key[i]]!![1] != ""
                ) {
                    AppLogger.log(
                        "CurlActivity : ",
                        "updatePage : if else step 2 K::" + i + " : " + list!![0]
                    )
                    page.setBitmap(
                        loadBitmap(
                            width,
                            height,
                            curlActivity.getBitmapFromIndex(list[1], list[2])
                        ),
                        1
                    )
                } else {
                    AppLogger.log("CurlActivity : ", "updatePage : if else step 1")
                    page.setLimit(Color.rgb(180, 180, 180), 1)
                }
            } catch (e: OutOfMemoryError) {
                page.setBitmap(
                    loadBitmap(
                        width,
                        height,
                        CurlActivity.createBlankBitmap()
                    ),
                    1
                )
            }
            try {
                if (curlActivity.albumImagesMap[key[i + 1]]!![0] == "") {
                    if (curlActivity.albumImagesMap[key[i + 1]]!![1] != "") {
                        val nextPage = curlActivity.albumImagesMap[key[i + 1]]!!
                        Log.e(
                            "CurlActivity : ",
                            "updatePage : if else step 4 K::" + i + " : " + nextPage[1]
                        )
                        page.setBitmap(
                            loadMirroredBitmap(
                                width,
                                height,
                                curlActivity.getBitmapFromIndex(nextPage[1], nextPage[2])
                            ),
                            2
                        )
                    }
                } else {
                    val nextPage = curlActivity.albumImagesMap[key[i + 1]]!!
                    Log.e(
                        "CurlActivity : ",
                        "updatePage : if else step 4 K::" + i + " : " + nextPage[0]
                    )
                    page.setBitmap(
                        loadMirroredBitmap(
                            width,
                            height,
                            curlActivity.getBitmapFromIndex(nextPage[0], nextPage[2])
                        ),
                        2
                    )
                }
            } catch (e: OutOfMemoryError) {
                page.setBitmap(
                    loadMirroredBitmap(
                        width,
                        height,
                        CurlActivity.createBlankBitmap()
                    ),
                    2
                )
            }
        }
    }

    /**
     * Draws the source image scaled to exactly width by height on a fresh ARGB_8888 bitmap. The
     * source's aspect ratio is not kept: a 1000 by 1000 image on a 1080 by 1920 page is stretched
     * vertically. The brown background fills the whole page first, so it shows only through
     * transparent source pixels.
     */
    fun loadBitmap(width: Int, height: Int, resDrawable: Bitmap): Bitmap {
        Log.e("CurlActivity: ", "inside PageProvider loadBitmap")
        // A new bitmap is allocated on every call; on large pages this allocation is where the
        // OutOfMemoryError handled by updatePage can arise.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(bitmap)
        val d = BitmapDrawable((target as CurlActivity).resources, resDrawable)
        val rect: Rect = Rect(0, 0, width, height)
        val p: Paint = Paint()
        p.color = Color.rgb(151, 124, 83)
        canvas.drawRect(rect, p)
        rect.left = rect.left
        rect.right = rect.right
        rect.top = rect.top
        rect.bottom = rect.bottom
        d.bounds = rect
        d.draw(canvas)
        return bitmap
    }

    // Same as loadBitmap, but draws the source flipped horizontally.
    fun loadMirroredBitmap(width: Int, height: Int, resDrawable: Bitmap): Bitmap {
        Log.e("CurlActivity: ", "inside PageProvider loadBitmap 1")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(bitmap)
        // preScale(-1, 1) flips horizontally. createBitmap with this matrix returns a new bitmap
        // of the same width and height with the flip applied and the result placed at the origin,
        // so no extra translation is needed. Filtering is on.
        val m: Matrix = Matrix()
        m.preScale(-1f, 1f)
        val dst: Bitmap = Bitmap.createBitmap(
            resDrawable, 0, 0, resDrawable.width, resDrawable.height, m, true
        )
        val drawable = BitmapDrawable((target as CurlActivity).resources, dst)
        val rect: Rect = Rect(0, 0, width, height)
        val p: Paint = Paint()
        p.color = Color.rgb(151, 124, 83)
        canvas.drawRect(rect, p)
        rect.left = rect.left
        rect.right = rect.right
        rect.top = rect.top
        rect.bottom = rect.bottom
        drawable.bounds = rect
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Answers a permission call that arrives while another one is pending, using the error code
     * "permissionRequestInProgress" and no details.
     */
    override fun onRequestInProgress() {
        val result = target as MethodResultWrapper
        result.error("permissionRequestInProgress", "Another permission request is already in progress", null)
    }

    /**
     * Kind 0 logs the configuration failure and terminates the encoder session. Kind 25 forwards
     * the throwable to t_2.e. Any other kind treats an ExpectedFailure as success with null and
     * forwards every other throwable as an error.
     */
    override fun onFailure(throwable: Throwable) {
        when (kind) {
            0 -> {
                v0_2.f0("VideoEncoderSession", "VideoEncoder configuration failed.", throwable)
                (target as EncoderSession).terminate()
            }
            25 -> {
                (target as t_2).e(throwable)
            }
            else -> {
                val isExpected = throwable is ExpectedFailure
                val callback = target as io.flutter.plugins.camerax.t_2
                if (isExpected) {
                    callback.success(null)
                } else {
                    callback.e(throwable)
                }
            }
        }
    }

    /**
     * Kind 0 only casts the result and notifies nobody. Kind 25 reports success with null. Any
     * other kind expects an Int and reports it widened to Long, so 7 becomes 7L; a non-Int result
     * throws ClassCastException.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                result as EncoderHandle?
            }
            25 -> {
                result as Void?
                (target as t_2).success(null)
            }
            else -> {
                val value = (result as Int).toLong()
                (target as io.flutter.plugins.camerax.t_2).success(value)
            }
        }
    }

    /**
     * Resolves the Flutter cursor name to a system pointer icon and sets it on the host view. The
     * lookup map lives in the shared static MouseCursorState.systemCursors, so it is built by the
     * first call and reused by every instance afterwards.
     */
    fun setCursor(cursorKind: String) {
        val cursorState = target as MouseCursorState
        val host = cursorState.view as PointerIconHost
        // Maps Flutter cursor kinds to system pointer icon types; built once.
        if (MouseCursorState.systemCursors == null) {
            // Several names share a value; for example, allScroll and move both map to TYPE_ALL_SCROLL.
            val cursors = HashMap<String, Int>(0)
            cursors.put("alias", PointerIcon.TYPE_ALIAS)
            cursors.put("allScroll", PointerIcon.TYPE_ALL_SCROLL)
            cursors.put("basic", PointerIcon.TYPE_ARROW)
            cursors.put("cell", PointerIcon.TYPE_CELL)
            cursors.put("click", PointerIcon.TYPE_HAND)
            cursors.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU)
            cursors.put("copy", PointerIcon.TYPE_COPY)
            cursors.put("forbidden", PointerIcon.TYPE_NO_DROP)
            cursors.put("grab", PointerIcon.TYPE_GRAB)
            cursors.put("grabbing", PointerIcon.TYPE_GRABBING)
            cursors.put("help", PointerIcon.TYPE_HELP)
            cursors.put("move", PointerIcon.TYPE_ALL_SCROLL)
            cursors.put("none", PointerIcon.TYPE_NULL)
            cursors.put("noDrop", PointerIcon.TYPE_NO_DROP)
            cursors.put("precise", PointerIcon.TYPE_CROSSHAIR)
            cursors.put("text", PointerIcon.TYPE_TEXT)
            cursors.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW)
            cursors.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW)
            cursors.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW)
            cursors.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW)
            cursors.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW)
            cursors.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW)
            cursors.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW)
            cursors.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW)
            cursors.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT)
            cursors.put("wait", PointerIcon.TYPE_WAIT)
            cursors.put("zoomIn", PointerIcon.TYPE_ZOOM_IN)
            cursors.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT)
            MouseCursorState.systemCursors = cursors
        }
        // Unknown cursor names fall back to TYPE_ARROW, the same value as "basic".
        val systemIcon = MouseCursorState.systemCursors!!.getOrDefault(cursorKind, PointerIcon.TYPE_ARROW) as Int

        // The icon is resolved with the host view's context, so target's view must be both a
        // PointerIconHost and a HostView.
        host.setPointerIcon(
            PointerIcon.getSystemIcon(
                (cursorState.view as HostView).context,
                systemIcon
            )
        )
    }

    /**
     * The view is set to GONE only when it is attached to a parent. The overlay state is set to 0
     * in either case.
     */
    fun hideView(view: View) {
        if (view.parent != null)
            view.visibility = View.GONE
        (target as OverlayHost).setState(0)
    }

    companion object {
        @JvmStatic
        fun of(instance: Any?): JallaVoDispatcher {
            // Rejects null eagerly with NullPointerException. Otherwise it wraps the instance with
            // kind 29, whose get() returns that same instance.
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            return JallaVoDispatcher(instance, 29)
        }
    }

}
