// Stand-in for Play services' Scope and Status, as app.parcel.ParcelableDispatcher builds them: each
// holds what it is given; Scope's CREATOR is ParcelableDispatcher. Status's code is field a; it
// parcels itself as the dispatcher reads it.
package com.google.android.gms.common.api

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableDispatcher
import app.parcel.model.ResultInfo
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeField
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeObject

class Scope(val id: Int, val name: String?) { companion object { @JvmField val CREATOR = ParcelableDispatcher(22) } }

class Status(@JvmField val a: Int, val message: String?, val intent: PendingIntent?, val info: ResultInfo?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeObject {
        writeField(1) { writeInt(a) }
        message?.let { writeField(2) { writeString(it) } }
        intent?.let { writeField(3) { it.writeToParcel(this, flags) } }
        info?.let { writeField(4) { it.writeToParcel(this, flags) } }
    }

    companion object { @JvmField val CREATOR = ParcelableDispatcher(23) }
}
