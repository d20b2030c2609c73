// Stand-in for Play services auth's identity parcelable models (sign-in, authorization and
// credential-saving requests and results) that app.parcel.ParcelableDispatcher builds: each holds
// what it is given; the CREATOR of each that the dispatcher reads nested is ParcelableDispatcher.
package com.google.android.gms.auth.api.identity

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import app.parcel.ParcelableDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import parcel.ImageInfo

/**
 * Unlike Play services' AuthorizationRequest, which is Parcelable with its own CREATOR, this stub
 * implements no Parcelable and has no CREATOR; it only keeps the values passed in.
 */
class AuthorizationRequest(
    val scopes: ArrayList<Scope>?, val clientId: String?, val requestOfflineAccess: Boolean, val forceRefresh: Boolean,
    val account: Account?, val serverId: String?, val respMode: String?, val requestConsent: Boolean, val extras: Bundle?,
)

class b_2(
    val clientServerId: String?, val idToken: String?, val organization: String?, val permissions: ArrayList<String>?,
    val account: GoogleSignInAccount?, val intent: PendingIntent?,
)

class g_2(
    val first: f_2?, val second: c_2?, val text: String?, val billable: Boolean, val auditResults: Int,
    val publicKeyRequest: e_2?, val consent: d_2?, val secondConsent: Boolean,
)

class h_2(val intent: PendingIntent?)

class j_2(val value: Int)

class k(
    val displayName: String?, val given: String?, val family: String?, val idToken: String?, val autoSignIn: Boolean,
    val credentialCreationSource: Int,
)

class c_2(
    val enabled: Boolean, val clientId: String?, val nonce: String?, val filterAccounts: Boolean, val linkedId: String?,
    val scopeNames: ArrayList<String>?, val isSelectAccount: Boolean,
) { companion object { @JvmField val CREATOR = ParcelableDispatcher(12) } }

class d_2(val finished: Boolean, val text: String?) { companion object { @JvmField val CREATOR = ParcelableDispatcher(13) } }

class e_2(val finished: Boolean, val bytes: ByteArray?, val text: String?) {
    companion object { @JvmField val CREATOR = ParcelableDispatcher(14) }
}

class f_2(val value: Boolean) { companion object { @JvmField val CREATOR = ParcelableDispatcher(15) } }

/**
 * Play services' SaveAccountLinkingTokenRequest is Parcelable with a CREATOR; this stub has
 * neither and just holds its constructor values.
 */
class SaveAccountLinkingTokenRequest(
    val intent: PendingIntent?, val text: String?, val type: String?, val scopes: ArrayList<String>?,
    val secondText: String?, val action: Int,
)

class l(val intent: PendingIntent?)

class m_2(val nestedRequest: q_2?, val accountNickname: String?, val credentialType: Int)

class n_2(val intent: PendingIntent?)

class p_2(
    val first: String?, val second: String?, val third: String?, val fourth: String?, val uri: Uri?,
    val fifth: String?, val sixth: String?, val seventh: String?, val imageInfo: ImageInfo?,
)

class q_2(val first: String?, val second: String?) { companion object { @JvmField val CREATOR = ParcelableDispatcher(21) } }
