// Stand-in for androidx.credentials' Play services HiddenActivity: its companion object, under the
// short name c.
package androidx.credentials.playservices

import android.app.Activity

open class HiddenActivity : Activity() {
    companion object {
        val c: Companion get() = this
    }
}
