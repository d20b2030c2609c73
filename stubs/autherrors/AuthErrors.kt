// Stand-in for the firebase_auth plugin's exceptions: the error code and message that the Dart side
// gets.
package autherrors

class AuthError(val code: String, message: String?, cause: Throwable? = null) : Exception(message, cause)

object AuthErrors {
    fun noUser() = AuthError("NO_CURRENT_USER", "No user currently signed in.")

    fun fromException(e: Exception): AuthError {
        val cause = if (e is java.util.concurrent.ExecutionException) e.cause ?: e else e
        return cause as? AuthError ?: AuthError("UNKNOWN", cause.message, cause)
    }
}
