// Stand-in for Play services' availability check (GoogleApiAvailabilityLight): d() gives 0 when
// the installed Play services package is at least the version asked for, 2 when it is older, and 1
// when it is missing.
package c4

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

class f_2 {
    fun d(context: Context, minVersion: Int): Int =
        try {
            val info = context.packageManager.getPackageInfo("com.google.android.gms", 0)
            if (PackageInfoCompat.getLongVersionCode(info) < minVersion) 2 else 0
        } catch (e: PackageManager.NameNotFoundException) {
            1
        }

    companion object {
        @JvmField
        val b = f_2()
    }
}
