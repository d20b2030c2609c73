// Stand-in for androidx.profileinstaller's ProfileInstallReceiver: a BroadcastReceiver whose result
// code the install result is set as (no profile is installed here).
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class ProfileInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
