// Stand-in for Play services FIDO's Transport: read in lists by parcel.ParcelCreator, whose fields
// nothing in the project reads.
package com.google.android.gms.fido.common

import parcel.unreadCreator

class Transport { companion object { @JvmField val CREATOR = unreadCreator { Transport() } } }
