// Stand-in for Play services' parcelable models that app.parcel.ParcelableDispatcher builds: each
// holds what it is given; ResultInfo's CREATOR is ParcelableDispatcher.
package app.parcel.model

import android.app.PendingIntent
import android.os.IBinder
import app.parcel.ParcelableDispatcher

class ResultInfo(val statusCode: Int, val reasonCode: Int, val intent: PendingIntent?, val message: String?) {
    companion object { @JvmField val CREATOR = ParcelableDispatcher(1) }
}

class TokenInfo(val timestamp: Long, val name: String?, val id: Int)

class ServiceConfig(
    val loginHint: String?, val needSetup: Boolean, val needOnboarding: Boolean, val factory: IBinder?,
    val hasOfflineAccess: Boolean, val canUpsell: Boolean,
)

class ClientConfig(val maxInitWaitTimeMillis: Int, val initDelayMillis: Int, val accountName: String?, val needOnboarding: Boolean)

class SessionInfo(val accountId: String?, val estimatedResults: IBinder?, val isApplicable: Boolean, val shouldDelay: Boolean)
