// Stand-in for Crashlytics' user metadata of one session: the session, its metadata store, and the
// user id, marked while it is not yet written.
package state

import store.MetadataWriter
import java.util.concurrent.atomic.AtomicMarkableReference

class UserRecord(val sessionId: String, val store: MetadataWriter) {
    val userId = AtomicMarkableReference<String?>(null, false)
}
