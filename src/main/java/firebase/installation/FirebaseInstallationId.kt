package firebase.installation

/**
 * Holds a Firebase installation id and its auth token.
 * @property fid installation id
 * @property authToken authentication token
 */
data class FirebaseInstallationId(val fid: String?, val authToken: String?)
