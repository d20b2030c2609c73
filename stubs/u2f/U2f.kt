// Stand-in for Play services' FIDO U2F parcelable models that parcel.ParcelCreator builds and reads:
// each holds what it is given; the CREATOR of each type that ParcelCreator builds is ParcelCreator.
package u2f

import com.google.android.gms.fido.common.Transport
import parcel.ParcelCreator

class ClientDataWithText(val type: Int, val first: String?, val second: String?) {
    companion object {
        @JvmField val CREATOR = ParcelCreator(18)

        @JvmStatic @Throws(ErrorCodeException::class)
        fun fromCode(code: Int) = AuthErrorCodeEnum(code)
    }
}

/** A code read as a raw int; the set of known codes is not given here, so every code is kept. */
class AuthErrorCodeEnum(val code: Int)

class ErrorCodeException(code: Int) : Exception("Unknown code $code")

class TransportPayload(val version: Int, val bytes: ByteArray?, val text: String?, val transports: ArrayList<Transport>?) {
    companion object { @JvmField val CREATOR = ParcelCreator(19) }
}

/** A value read as a raw string and kept as it is. */
class ErrorCodeParser(val value: String?) {
    companion object {
        @JvmStatic @Throws(ErrorParseException::class)
        fun parseError(value: String?) = ErrorCodeParser(value)
    }
}

class ErrorParseException(value: String?) : Exception("Unknown value $value")

class KeyHandlePayload(val version: Int, val first: String?, val second: String?, val bytes: ByteArray?) {
    companion object { @JvmField val CREATOR = ParcelCreator(21) }
}

class ChannelPayload(val transport: TransportPayload?, val first: String?, val second: String?) {
    companion object { @JvmField val CREATOR = ParcelCreator(23) }
}
