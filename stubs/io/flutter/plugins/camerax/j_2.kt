// Stand-in for the camerax plugin's DeviceOrientationManager: the UI orientation from the
// display's configuration and rotation, the last one reported, and the API it reports through.
package io.flutter.plugins.camerax

import android.content.Context
import android.content.res.Configuration
import android.view.Surface
import android.view.WindowManager

class j_2(private val context: Context, @JvmField val b: Registrar) {
    @JvmField
    var c: Orientation? = null

    fun a(): Orientation {
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        val turned = rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (turned) Orientation.LANDSCAPE_RIGHT else Orientation.LANDSCAPE_LEFT
        } else {
            if (turned) Orientation.PORTRAIT_DOWN else Orientation.PORTRAIT_UP
        }
    }

    enum class Orientation { PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT }

    class Registrar(@JvmField val b: Apis)

    class Apis(@JvmField val orientationApi: Any)
}

/** The plugin's DeviceOrientationManagerFlutterApi: the messenger its reports go through. */
class k(@JvmField val a: g8.BinaryMessenger)
