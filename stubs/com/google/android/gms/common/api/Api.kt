// Stand-in for Play services' Scope and Status, as app.parcel.ParcelableDispatcher builds them: each
// holds what it is given; Scope's CREATOR is ParcelableDispatcher. Status's code is field a; it
// parcels itself as the dispatcher reads it. They take the place of play-services-basement's own
// Scope and Status (on the class path for the tasks library), whose constructors and members the
// code does not call.
package com.google.android.gms.common.api

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableDispatcher
import app.parcel.model.ResultInfo
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class Scope(val id: Int, val name: String?) { companion object { @JvmField val CREATOR = ParcelableDispatcher(22) } }

class Status(@JvmField val a: Int, val message: String?, val intent: PendingIntent?, val info: ResultInfo?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeInt(dest, 1, a)
        message?.let { SafeParcelWriter.writeString(dest, 2, it, false) }
        intent?.let { SafeParcelWriter.writeParcelable(dest, 3, it, flags, false) }
        info?.let { SafeParcelWriter.writeParcelable(dest, 4, it, flags, false) }
        SafeParcelWriter.finishObjectHeader(dest, start)
    }

    companion object { @JvmField val CREATOR = ParcelableDispatcher(23) }
}
