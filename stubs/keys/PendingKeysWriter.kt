// Stand-in for Crashlytics' custom keys of a user, written in the background: the user, the keys
// (marked while not yet written), whether they are the SDK's internal keys, and the write queued.
package keys

import state.UserRecord
import store.KeyValues
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class PendingKeysWriter(val user: UserRecord, val keysMap: AtomicMarkableReference<KeyValues>, val internal: Boolean) {
    val queuedWrite = AtomicReference<Runnable?>(null)
}
