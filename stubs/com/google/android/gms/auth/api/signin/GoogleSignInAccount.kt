// Stand-in for Play services auth's GoogleSignInAccount: read nested by
// app.parcel.ParcelableDispatcher, whose fields nothing in the project reads.
package com.google.android.gms.auth.api.signin

import parcel.unreadCreator

class GoogleSignInAccount { companion object { @JvmField val CREATOR = unreadCreator { GoogleSignInAccount() } } }
