// Stand-in for Firebase Auth internals: the stored token state (zzagw, read from its JSON; a
// malformed one throws zzzp), and the report of a sign-in that no browser could open (zzadv),
// which has no Firebase to go to here.
package com.google.android.gms.internal.firebase_auth_api

import android.content.Context
import android.util.Log
import org.json.JSONException
import org.json.JSONObject

class zzagw(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun zzb(json: String): zzagw = try {
            zzagw(JSONObject(json))
        } catch (e: JSONException) {
            throw zzzp(e)
        }
    }
}

class zzzp(cause: Throwable) : RuntimeException(cause)

object zzadv {
    @JvmStatic
    fun zzb(context: Context, applicationId: String?) {
        Log.e("GenericIdpActivity", "Sign-in failed for $applicationId: no browser")
    }
}
