// Stand-in for media3's NetworkTypeObserver: the current network type code, the platform's SDK
// level, and the telephony callback that tells 5G non-standalone (10) from 4G (5) on Android 12
// and later.
package network

import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi

class NetworkTypeTracker {
    var networkType = 0
        private set

    companion object {
        @JvmStatic
        fun update(type: Int, tracker: NetworkTypeTracker) {
            tracker.networkType = type
        }
    }
}

object Platform {
    val SDK_INT: Int
        get() = Build.VERSION.SDK_INT
}

@RequiresApi(31)
class TelephonyListener(private val tracker: NetworkTypeTracker) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        val nonStandalone = info.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
            info.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED
        NetworkTypeTracker.update(if (nonStandalone) 10 else 5, tracker)
    }
}
