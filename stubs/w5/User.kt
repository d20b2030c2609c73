// Stand-in for Firebase Auth's user internals: the user (f_2: its app's name c, token state a,
// anonymous flag Y, version X, metadata Z, passkeys j0 and second factors), a user info (d_2) and
// the metadata (g_2), each read from its JSON, and the sign-in screen's shared instance (B_2).
package w5

import com.google.android.gms.internal.firebase_auth_api.zzagw
import org.json.JSONObject

class f_2(app: p5.g_2, @JvmField val userInfos: ArrayList<*>) : v5.o_2() {
    @JvmField
    val c: String = app.name

    @JvmField
    var a: zzagw? = null

    @JvmField
    var Y: Boolean? = null

    @JvmField
    var X: String? = null

    @JvmField
    var Z: g_2? = null

    @JvmField
    var j0: List<*>? = null

    @JvmField
    var multiFactors: List<*>? = null

    /** Sets the second factors. */
    fun u(factors: List<*>?) {
        multiFactors = factors
    }
}

class d_2(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun q(json: String) = d_2(JSONObject(json))
    }
}

class g_2(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun a(json: JSONObject?): g_2? = json?.let { g_2(it) }
    }
}

class B_2
