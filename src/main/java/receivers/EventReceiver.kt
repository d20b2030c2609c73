/*
 * Handles every received broadcast according to kind, acting on one target: it posts connectivity
 * into LiveData, extracts a one-shot SMS code, forwards device orientation over a Flutter channel,
 * classifies the network type, and updates charging, battery and storage constraint states. It
 * also reports audio output changes, closes a web view activity and queues measurement work. Each
 * branch casts target to the type it expects, so target and kind must be paired at construction.
 * The secondary constructors fix that pairing for kinds 1 and 8.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BaseBundle
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import audio.AudioOutputInfo
import audio.CapabilitiesWatcher
import io.flutter.plugins.camerax.e0_2 as ReplyCallback
import channel.ApiChannel
import codec.MessageEncoder
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.zzqr
import com.truecaller.android.sdk.common.VerificationCallback
import jvt.NetworkState
import constraints.BatteryLevelMonitor
import constraints.BroadcastMonitor
import constraints.ChargingMonitor
import constraints.StorageMonitor
import io.flutter.plugins.camerax.j_2
import io.flutter.plugins.camerax.k
import io.flutter.plugins.urllauncher.WebViewActivity
import androidx.work.Logger
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import measurement.MeasurementTask
import network.NetworkTypeTracker
import network.Platform
import network.TelephonyListener
import replies.ReplyAdapter
import verification.ResultBundle
import watchers.ChangeWatcher
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.regex.Pattern

class EventReceiver(@JvmField val target: Any, @JvmField val kind: Int) : BroadcastReceiver() {

    // Constructor for VerificationCallback usage
    constructor(callback: VerificationCallback) : this(WeakReference(callback), 1)

    // Constructor for MeasurementRuntime usage
    constructor(runtime: MeasurementRuntime) : this(runtime as Any, 8)

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> { // connectivity change
                // Without extras nothing is posted. The networkInfo extra must be present and be a
                // NetworkInfo, otherwise the cast throws.
                if (intent!!.extras != null) {
                    val baseBundle: BaseBundle? = intent.extras
                    val networkInfo = baseBundle!!.get("networkInfo") as NetworkInfo
                    val connected = networkInfo.isConnectedOrConnecting
                    val owner = target as MutableLiveData<Any?>
                    // A connected network of a type other than mobile or Wi-Fi posts nothing, so
                    // observers keep the previous value. Any disconnect posts NetworkState(0,
                    // false).
                    if (connected) {
                        when (networkInfo.type) {
                            ConnectivityManager.TYPE_MOBILE -> {
                                owner.postValue(NetworkState(0, true))
                            }
                            ConnectivityManager.TYPE_WIFI -> {
                                owner.postValue(NetworkState(1, true))
                            }
                        }
                    } else {
                        owner.postValue(NetworkState(0, false))
                    }
                }
            }
            1 -> { // SMS Verification Receiver
                // The receiver unregisters before checking the action, so it handles exactly one
                // broadcast, matching or not, and must be registered again to catch another code.
                context.unregisterReceiver(this)
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent!!.action) {
                    val baseBundle: BaseBundle? = intent.extras
                    val status = baseBundle!!.get(SmsRetriever.EXTRA_STATUS) as Status
                    if (status.a == 0) { // success
                        val message = baseBundle.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                        // Takes the first word-bounded run of six or more digits. For "Your code
                        // is 482913." the otp is 482913. A five-digit code matches nothing, and
                        // the callback still receives a result with no otp key.
                        val pattern = Pattern.compile("\\b\\d{6,}\\b")
                        val matcher = pattern.matcher(message)
                        val result = ResultBundle()
                        if (matcher.find()) {
                            result.put("otp", matcher.group())
                        }
                        // The callback is held weakly, so if it has been collected the result is
                        // dropped without notice.
                        val callback = target as WeakReference<*>
                        if (callback.get() != null) {
                            (callback.get() as VerificationCallback).onRequestSuccess(2, result)
                        }
                    }
                }
            }
            2 -> { // DeviceOrientationManager receiver
                val deviceOrientationManager = target as j_2
                val newOrientation = deviceOrientationManager.a()
                // Sends only when the computed orientation differs from the stored one, but stores
                // the new value in every case, so each change is reported once.
                if (newOrientation != deviceOrientationManager.c) {
                    val event = deviceOrientationManager.b.b
                    val orientationString = newOrientation.toString()
                    val callback = ReplyCallback(28)
                    val listener = event.orientationApi as k
                    val apiEvent = ApiChannel(listener.a, MessageEncoder(), null,
                        "dev.flutter.pigeon.DeviceOrientationManagerFlutterApi.onDeviceOrientationChanged")
                    // The orientation travels as a one-element list holding its string form.
                    val args = Collections.singletonList(orientationString)
                    apiEvent.send(ArrayList<Any>(args), ReplyAdapter(callback, 25))
                }
                deviceOrientationManager.c = newOrientation
            }
            3 -> { // state change notification
                val owner = target as ChangeWatcher
                owner.onChange()
            }
            4 -> { // Network state change
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                var networkState = 0
                // State stays 0 when no ConnectivityManager is available or reading the active
                // network throws SecurityException. A missing or disconnected network gives 1.
                if (cm != null) {
                    try {
                        val activeNetworkInfo = cm.activeNetworkInfo
                        networkState = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            when (activeNetworkInfo.type) {
                                ConnectivityManager.TYPE_WIFI -> 2
                                ConnectivityManager.TYPE_WIMAX -> 5
                                ConnectivityManager.TYPE_ETHERNET -> 7
                                ConnectivityManager.TYPE_MOBILE,
                                ConnectivityManager.TYPE_MOBILE_DUN,
                                ConnectivityManager.TYPE_MOBILE_HIPRI -> when (activeNetworkInfo.subtype) {
                                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> 3
                                    TelephonyManager.NETWORK_TYPE_UMTS,
                                    TelephonyManager.NETWORK_TYPE_CDMA,
                                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                                    TelephonyManager.NETWORK_TYPE_1xRTT,
                                    TelephonyManager.NETWORK_TYPE_HSDPA,
                                    TelephonyManager.NETWORK_TYPE_HSUPA,
                                    TelephonyManager.NETWORK_TYPE_HSPA,
                                    TelephonyManager.NETWORK_TYPE_IDEN,
                                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                                    TelephonyManager.NETWORK_TYPE_EHRPD,
                                    TelephonyManager.NETWORK_TYPE_HSPAP,
                                    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                                    TelephonyManager.NETWORK_TYPE_LTE -> 5
                                    TelephonyManager.NETWORK_TYPE_IWLAN -> 2
                                    TelephonyManager.NETWORK_TYPE_NR -> {
                                        if (Platform.SDK_INT >= Build.VERSION_CODES.Q) 9 else 0
                                    }
                                    else -> 6
                                }
                                else -> 8
                            }
                        } else 1
                    } catch (e: SecurityException) {
                        networkState = 0
                    }
                }
                val sdk = Platform.SDK_INT
                val listener = target as NetworkTypeTracker
                // On Android S and later a state of 5 is not passed on directly. Instead a
                // TelephonyListener wrapping the tracker is registered on the main executor and
                // then unregistered. Only if that throws RuntimeException is 5 handed straight to
                // the tracker.
                if (sdk >= Build.VERSION_CODES.S && networkState == 5) {
                    try {
                        val phoneManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val callback = TelephonyListener(listener)
                        phoneManager.registerTelephonyCallback(context.mainExecutor, callback)
                        phoneManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        NetworkTypeTracker.update(5, listener)
                    }
                } else {
                    // Every other state, and every state below Android S, goes to the tracker
                    // here.
                    NetworkTypeTracker.update(networkState, listener)
                }
            }
            5 -> { // constraint state receiver
                val monitor = target as BroadcastMonitor
                // monitorType selects which intents count. A null action returns early, and
                // actions not listed are logged but leave the state unchanged.
                if (monitor.monitorType == 0) { // charging state
                    val action = intent!!.action ?: return
                    Logger.get().debug(ChargingMonitor.TAG, "Received " + action)
                    when (action) {
                        Intent.ACTION_POWER_CONNECTED -> monitor.setState(true)
                        Intent.ACTION_POWER_DISCONNECTED -> monitor.setState(false)
                        "android.os.action.CHARGING" -> monitor.setState(true)
                        "android.os.action.DISCHARGING" -> monitor.setState(false)
                    }
                } else if (monitor.monitorType == 1) { // battery level
                    val action = intent!!.action ?: return
                    Logger.get().debug(BatteryLevelMonitor.TAG, "Received " + action)
                    when (action) {
                        // Battery low maps to false and battery okay to true.
                        Intent.ACTION_BATTERY_LOW -> monitor.setState(false)
                        Intent.ACTION_BATTERY_OKAY -> monitor.setState(true)
                    }
                } else { // storage level
                    val action = intent!!.action ?: return
                    Logger.get().debug(StorageMonitor.TAG, "Received " + action)
                    // Storage low maps to false and storage OK to true. Every monitorType other
                    // than 0 and 1 takes this branch.
                    when (action) {
                        Intent.ACTION_DEVICE_STORAGE_LOW -> monitor.setState(false)
                        Intent.ACTION_DEVICE_STORAGE_OK -> monitor.setState(true)
                    }
                }
            }
            6 -> { // audio output change
                // Skips the sticky broadcast replayed at registration, so only changes after
                // registering update the watcher.
                val initialSticky = isInitialStickyBroadcast
                if (!initialSticky) {
                    val watcher = target as CapabilitiesWatcher
                    // The new output info is built from the intent together with the watcher's
                    // current playback options and output device.
                    watcher.update(AudioOutputInfo.fromIntent(context, intent, watcher.playbackOptions, watcher.outputDevice))
                }
            }
            7 -> { // WebViewActivity
                // Only an action equal to "close action" finishes the activity; any other action
                // is ignored.
                if ("close action" == intent!!.action) {
                    val activity = target as WebViewActivity
                    activity.finish()
                }
            }
            else -> { // measurement app receiver
                // Kind 8, and any kind outside 0 to 7, reaches this branch. Null intents, null
                // actions and unknown actions are only logged as errors.
                val outer = target as MeasurementRuntime
                if (intent == null) {
                    val logger = outer.logger
                    // Each use of the logger or scheduler is preceded by ensureInitialized on that
                    // same object.
                    MeasurementRuntime.ensureInitialized(logger)
                    logger.errors.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = outer.logger
                        MeasurementRuntime.ensureInitialized(logger)
                        logger.errors.log("App receiver called with null action")
                    } else {
                        // Switches on the hash first and then compares the full string, so an
                        // action that only shares a hash still maps to -1.
                        val code = action.hashCode()
                        val actionKey = when (code) {
                            -1928239649 -> if (action == "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") 0 else -1
                            1279883384 -> if (action == "com.google.android.gms.measurement.BATCHES_AVAILABLE") 1 else -1
                            else -> -1
                        }
                        when (actionKey) {
                            0 -> {
                                zzqr.zzb()
                                // Work is queued only when the matching flag is enabled; otherwise
                                // the broadcast is dropped without logging.
                                if (outer.config.isEnabled(null, MeasurementFlags.TRIGGERS_NOTIFICATIONS)) {
                                    val logger = outer.logger
                                    MeasurementRuntime.ensureInitialized(logger)
                                    logger.verbose.log("App receiver notified triggers are available")
                                    val scheduler = outer.scheduler
                                    MeasurementRuntime.ensureInitialized(scheduler)
                                    scheduler.enqueue(MeasurementTask(outer, 4))
                                }
                            }
                            1 -> {
                                if (outer.config.isEnabled(null, MeasurementFlags.BATCHES_NOTIFICATIONS)) {
                                    val logger = outer.logger
                                    MeasurementRuntime.ensureInitialized(logger)
                                    logger.verbose.log("[sgtm] App Receiver notified batches are available")
                                    val scheduler = outer.scheduler
                                    MeasurementRuntime.ensureInitialized(scheduler)
                                    // Unlike the triggers case, this task is built around the
                                    // receiver itself rather than the runtime.
                                    val runnable = MeasurementTask(this, 5)
                                    scheduler.enqueue(runnable)
                                }
                            }
                            else -> {
                                val logger = outer.logger
                                MeasurementRuntime.ensureInitialized(logger)
                                logger.errors.log("App receiver called with unknown action")
                            }
                        }
                    }
                }
            }
        }
    }
}
