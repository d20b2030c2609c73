// Stand-in for the firebase_auth plugin's Pigeon converter: an ID-token result as the list that
// the Dart side reads (token, claims).
package convert

import auth.TokenResult

object ResultConverter {
    fun fromTokenResult(result: TokenResult): Any? = arrayListOf(result.token, result.claims)
}
