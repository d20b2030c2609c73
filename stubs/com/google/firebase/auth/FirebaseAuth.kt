// Stand-in for Firebase Auth, which can't be had here: one instance per app (a), its tenant id (i)
// and its backend (e), which refuses every request.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import p5.g_2

class FirebaseAuth private constructor(@JvmField val a: g_2) {
    @JvmField
    var i: String? = null

    @JvmField
    val e = Backend()

    class Backend {
        /** Exchanges a token for the request's result; there is no backend here. */
        fun zza(app: g_2, request: v5.b_2, token: String): Task<Any?> =
            Tasks.forException(IllegalStateException("No Firebase Auth backend here"))
    }

    companion object {
        private val instances = HashMap<g_2, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: g_2): FirebaseAuth = synchronized(instances) { instances.getOrPut(app) { FirebaseAuth(app) } }
    }
}
