// Stand-in for Play services' SafeParcelWriter: writes an object as the parcel reader
// (androidx.datastore.preferences.protobuf.v0_2) reads it: the object's header and size, then each
// field as its id (0xffff above it), its size and its value.
package com.google.android.gms.common.internal.safeparcel

import android.os.Parcel

object SafeParcelWriter {
    fun Parcel.writeObject(fields: Parcel.() -> Unit) = writeField(0x4f45, fields)

    fun Parcel.writeField(id: Int, value: Parcel.() -> Unit) {
        writeInt(0xffff0000.toInt() or id)
        val sizeAt = dataPosition()
        writeInt(0)
        value()
        val end = dataPosition()
        setDataPosition(sizeAt)
        writeInt(end - sizeAt - 4)
        setDataPosition(end)
    }
}
