// Stand-in for Play services FIDO U2F's RegisterRequestParams and SignRequestParams, as
// parcel.ParcelCreator builds them: each holds what it is given.
package com.google.android.gms.fido.u2f.api.common

import android.net.Uri
import u2f.ChannelPayload
import u2f.ClientDataWithText
import u2f.KeyHandlePayload

class RegisterRequestParams(
    val number: Int?, val fraction: Double?, val uri: Uri?, val keyHandles: ArrayList<KeyHandlePayload>?,
    val channels: ArrayList<ChannelPayload>?, val clientData: ClientDataWithText?, val text: String?,
)

class SignRequestParams(
    val number: Int?, val fraction: Double?, val uri: Uri?, val bytes: ByteArray?,
    val channels: ArrayList<ChannelPayload>?, val clientData: ClientDataWithText?, val text: String?,
)
