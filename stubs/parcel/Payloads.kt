// Stand-in for Play services' FIDO parcelable models that parcel.ParcelCreator builds and reads:
// each holds what it is given; the CREATOR of each type that ParcelCreator builds is ParcelCreator.
package parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** The creator of a type whose fields nothing in the project reads: v0_2 skips the field's bytes. */
inline fun <reified T> unreadCreator(crossinline make: () -> T) = object : Parcelable.Creator<T> {
    // createFromParcel ignores the parcel and reads nothing from it; it always gives a new empty
    // instance, unlike Play services' parcelable creators, which read back the fields written into
    // the parcel.
    override fun createFromParcel(source: Parcel) = make()
    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}

class PartOne { companion object { @JvmField val CREATOR = unreadCreator { PartOne() } } }
class FieldFourPayload { companion object { @JvmField val CREATOR = unreadCreator { FieldFourPayload() } } }
class FieldFivePayload { companion object { @JvmField val CREATOR = unreadCreator { FieldFivePayload() } } }
class FieldSixPayload { companion object { @JvmField val CREATOR = unreadCreator { FieldSixPayload() } } }
class FieldSevenPayload { companion object { @JvmField val CREATOR = unreadCreator { FieldSevenPayload() } } }
class FieldNinePayload { companion object { @JvmField val CREATOR = unreadCreator { FieldNinePayload() } } }
class FieldTenPayload { companion object { @JvmField val CREATOR = unreadCreator { FieldTenPayload() } } }
class FieldElevenPayload { companion object { @JvmField val CREATOR = unreadCreator { FieldElevenPayload() } } }
class UriBytesOptions { companion object { @JvmField val CREATOR = unreadCreator { UriBytesOptions() } } }
class ParcelUriBytesOptions { companion object { @JvmField val CREATOR = unreadCreator { ParcelUriBytesOptions() } } }
class ImageInfo { companion object { @JvmField val CREATOR = unreadCreator { ImageInfo() } } }

class CompoundResponse(val partOne: PartOne?, val bytes: ByteArrayPair?, val flag: BooleanPayload?, val flaggedBytes: BytesWithFlag?)

class BooleanPayload(val value: Boolean) { companion object { @JvmField val CREATOR = ParcelCreator(2) } }

class ByteArrayPair(val first: ByteArray?, val second: ByteArray?) { companion object { @JvmField val CREATOR = ParcelCreator(3) } }

class BytesWithFlag(val flag: Boolean, val bytes: ByteArray?) { companion object { @JvmField val CREATOR = ParcelCreator(4) } }

class MultiFieldResponse(
    val text: StringPayload?, val list: ListPayload?, val four: FieldFourPayload?, val five: FieldFivePayload?,
    val six: FieldSixPayload?, val seven: FieldSevenPayload?, val flag: BooleanFlagPayload?, val nine: FieldNinePayload?,
    val ten: FieldTenPayload?, val eleven: FieldElevenPayload?,
)

class FiveByteArrays(val a: ByteArray?, val b: ByteArray?, val c: ByteArray?, val d: ByteArray?, val e: ByteArray?)

class ByteArraysWithStrings(val a: ByteArray?, val b: ByteArray?, val c: ByteArray?, val strings: Array<String>?)

class IntStringIntPayload(val first: Int, val text: String?, val second: Int)

class StringBooleanStrings(val first: String?, val flag: Boolean?, val second: String?, val third: String?)

class UriBytesPayload(val options: UriBytesOptions?, val uri: Uri?, val bytes: ByteArray?)

class ParcelUriBytesPayload(val options: ParcelUriBytesOptions?, val uri: Uri?, val bytes: ByteArray?)

class LongBytesPayload(val value: Long, val a: ByteArray?, val b: ByteArray?, val c: ByteArray?) {
    companion object { @JvmField val CREATOR = ParcelCreator(12) }
}

class ListPayload(val list: ArrayList<LongBytesPayload>?) { companion object { @JvmField val CREATOR = ParcelCreator(13) } }

class BooleanFlagPayload(val flag: Boolean) { companion object { @JvmField val CREATOR = ParcelCreator(14) } }

class StringPayload(val text: String?) { companion object { @JvmField val CREATOR = ParcelCreator(16) } }

/** A code read as a raw int; the set of known codes is not given here, so every code is kept. */
class ErrorCodeEnum(val value: Int) {
    companion object {
        @JvmStatic @Throws(UnknownErrorCodeException::class)
        fun fromValue(value: Int) = ErrorCodeEnum(value)
    }
}

class UnknownErrorCodeException(value: Int) : Exception("Unknown error code $value")

class ErrorCodeEnumHolder(val value: Int) {
    companion object {
        @JvmStatic @Throws(UnknownErrorCodeHolderException::class)
        fun fromValue(value: Int) = ErrorCodeEnumHolder(value)
    }
}

class UnknownErrorCodeHolderException(value: Int) : Exception("Unknown error code $value")
