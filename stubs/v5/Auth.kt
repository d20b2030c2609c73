// Stand-in for Firebase Auth's public types: the user (o_2), a token result (p_2: the token a),
// a request (b_2: its tenant id Y), and the phone (z_2) and TOTP (C_2) second factors and the
// passkey (I_2), each read from its JSON.
package v5

import org.json.JSONObject

abstract class o_2

class p_2(@JvmField val a: String?)

class b_2 {
    @JvmField
    var Y: String? = null
}

class z_2(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun t(json: JSONObject) = z_2(json)
    }
}

class C_2(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun t(json: JSONObject) = C_2(json)
    }
}

class I_2(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun r(json: JSONObject) = I_2(json)
    }
}
