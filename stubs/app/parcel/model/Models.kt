// Stand-in for Play services' parcelable models that app.parcel.ParcelableDispatcher builds: each
// holds what it is given; ResultInfo's CREATOR is ParcelableDispatcher, and it parcels itself as
// the dispatcher reads it.
package app.parcel.model

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableDispatcher
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class ResultInfo(val statusCode: Int, val reasonCode: Int, val intent: PendingIntent?, val message: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeInt(dest, 1, statusCode)
        SafeParcelWriter.writeInt(dest, 2, reasonCode)
        intent?.let { SafeParcelWriter.writeParcelable(dest, 3, it, flags, false) }
        message?.let { SafeParcelWriter.writeString(dest, 4, it, false) }
        SafeParcelWriter.finishObjectHeader(dest, start)
    }

    companion object { @JvmField val CREATOR = ParcelableDispatcher(1) }
}

class TokenInfo(val timestamp: Long, val name: String?, val id: Int)

class ServiceConfig(
    val loginHint: String?, val needSetup: Boolean, val needOnboarding: Boolean, val factory: IBinder?,
    val hasOfflineAccess: Boolean, val canUpsell: Boolean,
)

class ClientConfig(val maxInitWaitTimeMillis: Int, val initDelayMillis: Int, val accountName: String?, val needOnboarding: Boolean)

class SessionInfo(val accountId: String?, val estimatedResults: IBinder?, val isApplicable: Boolean, val shouldDelay: Boolean)
