// Stand-in for media3's Util.SDK_INT: the device's API level.
package app.platform

import android.os.Build

object Platform {
    @JvmField
    val sdkVersion: Int = Build.VERSION.SDK_INT
}
