// Stand-in for Play services' parcel helpers: a value written as 0 when absent, else 1 and the
// value; an interface written as its binder.
package com.google.android.gms.internal.base

import android.os.IInterface
import android.os.Parcel

object zac {
    @JvmStatic
    fun zac(parcel: Parcel, value: Any?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeValue(value)
        }
    }

    @JvmStatic
    fun zad(parcel: Parcel, value: IInterface?) {
        parcel.writeStrongBinder(value?.asBinder())
    }
}
