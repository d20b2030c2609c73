package parcel

import android.os.Parcel
import android.os.Parcelable

/** Writes a field as the parcel readers read it: a header (the id, 0xffff above it), the size, the value. */
fun Parcel.field(id: Int, value: Parcel.() -> Unit) {
    writeInt(0xffff0000.toInt() or id)
    val sizeAt = dataPosition()
    writeInt(0)
    value()
    val end = dataPosition()
    setDataPosition(sizeAt)
    writeInt(end - sizeAt - 4)
    setDataPosition(end)
}

/** Writes an object: its header, then its fields. */
fun Parcel.obj(fields: Parcel.() -> Unit) = field(0x4f45, fields)

/** Writes a typed list of objects as Parcel.createTypedArrayList reads it. */
fun Parcel.objects(vararg items: Parcel.() -> Unit) {
    writeInt(items.size)
    items.forEach { writeInt(1); obj(it) }
}

fun read(creator: Parcelable.Creator<*>, write: Parcel.() -> Unit): Any? {
    val parcel = Parcel.obtain()
    try {
        parcel.write()
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    } finally {
        parcel.recycle()
    }
}
