// Stand-in for media3's Util.SDK_INT: the platform's API level.
package util

import android.os.Build

object DeviceInfo {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT
}
