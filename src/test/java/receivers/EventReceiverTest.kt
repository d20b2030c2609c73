/*
 * Drives EventReceiver and NetworkChangeHelper with intents and checks what reaches the object
 * each was built with. That covers network states, one-time SMS codes, network type codes,
 * constraint flags, an orientation message and queued measurement tasks. Some tests deliver
 * through context.sendBroadcast and then idle the main looper, since Robolectric queues delivery
 * there; others call onReceive directly. The objects passed in record what they receive, and the
 * checks read them afterwards.
 */
package receivers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.truecaller.android.sdk.common.VerificationCallback
import connectivity.NetworkChangeHelper
import constraints.BroadcastMonitor
import io.flutter.plugins.camerax.j_2
import io.flutter.plugins.camerax.k
import jvt.NetworkState
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import measurement.MeasurementTask
import network.NetworkTypeTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import verification.ResultBundle

@RunWith(RobolectricTestRunner::class)
class EventReceiverTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a NetworkInfo whose detailed and plain states agree, either both connected or both
     * disconnected; type and subtype are passed through unchanged.
     */
    private fun network(type: Int, subtype: Int, connected: Boolean): NetworkInfo =
        ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            type, subtype, true,
            if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        )

    @Test
    fun connectivityChangesReachTheObserverAsNetworkStates() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val states = mutableListOf<Any?>()
        NetworkChangeHelper(context).register(activity) { states += it }

        for (info in listOf(network(ConnectivityManager.TYPE_WIFI, 0, true), network(ConnectivityManager.TYPE_MOBILE, 0, false))) {
            // The NetworkInfo travels as the broadcast's networkInfo extra. Idling after each send
            // keeps the two resulting states in order.
            context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // One state per broadcast, in order: the connected Wi-Fi network, then the disconnected
        // mobile one.
        assertEquals(listOf(NetworkState(1, true), NetworkState(0, false)), states)
    }

    @Test
    fun aRetrievedSmsGivesItsCodeOnce() {
        val bundles = mutableListOf<ResultBundle?>()
        // The receiver holds its callback weakly: the test keeps it alive.
        val callback = object : VerificationCallback {
            override fun onRequestSuccess(requestCode: Int, bundle: ResultBundle?) {
                bundles += bundle
            }
        }
        val receiver = EventReceiver(callback)
        // From API 33, registering a receiver at run time requires an exported or not-exported
        // flag.
        context.registerReceiver(receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), Context.RECEIVER_EXPORTED)
        // Both the six-digit first message and the four-digit second one are broadcast. Only one
        // bundle is expected, holding the first message's code.
        for (message in listOf("Your code 482913 for login", "Your code 4829")) {
            context.sendBroadcast(
                Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, Status(0, null, null, null))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
            )
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(mapOf("otp" to "482913")), bundles)

        val another = EventReceiver(callback)
        context.registerReceiver(another, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), Context.RECEIVER_EXPORTED)
        // Called directly, without a looper step. A five-digit code still triggers the callback,
        // but with an empty bundle.
        another.onReceive(context, Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(0, null, null, null))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Code 12345"))
        assertEquals(2, bundles.size)
        assertTrue(bundles[1]!!.isEmpty())
    }

    @Test
    fun theActiveNetworkMapsToItsTypeCode() {
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        val tracker = NetworkTypeTracker()
        val receiver = EventReceiver(tracker, 4)
        val cases = listOf(
            network(ConnectivityManager.TYPE_WIFI, 0, true) to 2,
            network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true) to 3,
            network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, true) to 4,
            network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true) to 9,
            network(ConnectivityManager.TYPE_ETHERNET, 0, true) to 7,
            network(ConnectivityManager.TYPE_WIFI, 0, false) to 1,
        )
        for ((info, code) in cases) {
            connectivity.setActiveNetworkInfo(info)
            // The intent has no extras, so each code must come from the active network set on the
            // shadow ConnectivityManager.
            receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            assertEquals(code, tracker.networkType)
        }
    }

    @Test
    fun constraintBroadcastsSetTheirMonitors() {
        val charging = BroadcastMonitor(0)
        val battery = BroadcastMonitor(1)
        val storage = BroadcastMonitor(2)
        // Power connected is expected to set met to true and battery low to false. A plain
        // Intent() with no action leaves the storage monitor's met at null.
        EventReceiver(charging, 5).onReceive(context, Intent(Intent.ACTION_POWER_CONNECTED))
        EventReceiver(battery, 5).onReceive(context, Intent(Intent.ACTION_BATTERY_LOW))
        EventReceiver(storage, 5).onReceive(context, Intent())
        assertEquals(true, charging.met)
        assertEquals(false, battery.met)
        assertNull(storage.met)

        // The opposite actions flip each monitor: discharging, battery okay and storage low.
        EventReceiver(charging, 5).onReceive(context, Intent("android.os.action.DISCHARGING"))
        EventReceiver(battery, 5).onReceive(context, Intent(Intent.ACTION_BATTERY_OKAY))
        EventReceiver(storage, 5).onReceive(context, Intent(Intent.ACTION_DEVICE_STORAGE_LOW))
        assertEquals(listOf(false, true, false), listOf(charging.met, battery.met, storage.met))
    }

    @Test
    fun anOrientationChangeIsReportedOnce() {
        val sent = mutableListOf<Pair<String, Any?>>()
        // The lambda records each channel and message instead of sending them.
        val manager = j_2(context, j_2.Registrar(j_2.Apis(k { channel, message, _ -> sent += channel to message })))
        val receiver = EventReceiver(manager, 2)
        // Switching the qualifiers to landscape changes the configuration the receiver reads.
        RuntimeEnvironment.setQualifiers("land")

        receiver.onReceive(context, Intent(Intent.ACTION_CONFIGURATION_CHANGED))
        // The second broadcast finds the same orientation, and the test expects only one message
        // in total.
        receiver.onReceive(context, Intent(Intent.ACTION_CONFIGURATION_CHANGED))

        assertEquals(Configuration.ORIENTATION_LANDSCAPE, context.resources.configuration.orientation)
        assertEquals(
            listOf("dev.flutter.pigeon.DeviceOrientationManagerFlutterApi.onDeviceOrientationChanged" to listOf("LANDSCAPE_LEFT")),
            sent
        )
    }

    @Test
    fun measurementActionsQueueTasksWhileTheirFlagIsOn() {
        // Only TRIGGERS_NOTIFICATIONS is on.
        val runtime = MeasurementRuntime(setOf(MeasurementFlags.TRIGGERS_NOTIFICATIONS))
        val receiver = EventReceiver(runtime)

        receiver.onReceive(context, Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"))
        receiver.onReceive(context, Intent("com.google.android.gms.measurement.BATCHES_AVAILABLE"))
        // BATCHES_AVAILABLE, whose flag is off, neither queues a task nor logs anything. The
        // unknown action and the null intent each log one line.
        receiver.onReceive(context, Intent("com.google.android.gms.measurement.OTHER"))
        receiver.onReceive(context, null)

        assertEquals(1, runtime.scheduler.queued.size)
        assertTrue(runtime.scheduler.queued[0] is MeasurementTask)
        assertEquals(
            listOf(
                "App receiver notified triggers are available",
                "App receiver called with unknown action",
                "App receiver called with null intent"
            ),
            ShadowLog.getLogsForTag("Measurement").map { it.msg }
        )
    }
}
