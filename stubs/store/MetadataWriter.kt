// Stand-in for Crashlytics' metadata store: where a session's user id and custom keys are written.
package store

interface MetadataWriter {
    fun writeUserData(sessionId: String, userId: String?)

    fun writeKeyData(sessionId: String, keys: Map<String, Int>, internal: Boolean)
}
