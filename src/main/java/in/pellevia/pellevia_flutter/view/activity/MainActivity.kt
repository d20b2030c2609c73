/*
 * Hosts the Flutter UI and opens the "pelleviaNative" method channel, whose calls go to a
 * CallbackDispatcher built with this activity. The companion object holds process-wide mutable
 * settings that any code in the process can read or overwrite, plus an emulator check based only
 * on Build fields.
 */
package `in`.pellevia.pellevia_flutter.view.activity

import app.bridge.CallbackDispatcher
import X7.FlutterActivity
import Y7.FlutterEngine
import android.os.Build
import g8.ChannelRegistrar
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {
    /**
     * Channel name; the Dart side must use the same string for its calls to reach the dispatcher.
     */
    private val CHANNEL = "pelleviaNative"

    companion object {
        var userToken: String = ""
        var userId: String = ""
        var deviceId: String = ""
        var appKey: String = ""
        var cdnBaseUrl: String = "https://cdn.photo-prints.example/gallery/"
        // The app's API (network.ApiService).
        var apiBaseUrl: String = "https://api.photo-prints.example/"

        var imageQuality: Int = 2
        var albumKey: String = ""
        var sessionKey: String = ""
        var emulatorFlag: Boolean = false
        // The album screen's settings, given by "showCurlAlbum".
        var studioId: String = ""
        var publicPath: String = ""
        var screenDisplay: Int = 0
        var albumViewBackgroundColor: String = ""
        var iconColor: String = ""
        var iconBackgroundColor: String = ""
        var studioLogoBackgroundColor: String = ""
        var progressBarColor: String = ""
        var canTakeScreenshot: Boolean = false
        /**
         * Returns true if the whole group of stock emulator image properties matches, or if any
         * single heuristic matches (generic or unknown fingerprint, SDK model names, reference
         * board, build host prefix, generic brand and device); && binds tighter than ||, so each
         * && chain is one alternative.
         */
        fun isRunningOnEmulator(): Boolean {
            return (Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                    && Build.FINGERPRINT.endsWith(":user/release-keys")
                    && Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone_")
                    && Build.BRAND == "google" && Build.MODEL.startsWith("sdk_gphone_")

                    || Build.FINGERPRINT.contains("generic")
                    || Build.FINGERPRINT.contains("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.BOARD == "QC_Reference_Phone" && !Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.HOST.startsWith("Build")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk" == Build.PRODUCT)
        }

    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val sharedPreferences = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE)

        sharedPreferences.getBoolean("flutter.screen_shot", false)
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        // Until setHandler runs, messages sent on this channel have no receiver on the native
        // side.
        val registrar = ChannelRegistrar(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
        val callbackDispatcher = CallbackDispatcher(this, 29)
        registrar.setHandler(callbackDispatcher)
    }

}
