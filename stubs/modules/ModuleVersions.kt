// Stand-in for Play services' dynamite module versions: a module's local version is the version of
// the installed package of that name, 0 when there is none.
package modules

import android.content.Context
import android.content.pm.PackageManager

object ModuleVersions {
    @JvmStatic
    fun getLocalVersion(context: Context, module: String): Int = try {
        context.packageManager.getPackageInfo(module, 0).longVersionCode.toInt()
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }
}
