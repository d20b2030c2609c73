// Stand-in for the Play services parcelable that reads itself from a Parcel (typeId 0 of
// ParcelableDispatcher); its layout is not known here, so it keeps the parcel it was given.
package app.parcel

import android.os.Parcel

class ParcelableEntry(val source: Parcel)
