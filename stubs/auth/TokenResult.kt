// Stand-in for Firebase Auth's GetTokenResult: the ID token and its claims.
package auth

class TokenResult(val token: String?, val claims: Map<String, Any?>)
