// Stand-in for Firebase Auth, a sign-in service that can't be had here: one instance per app
// (FirebaseApp is p5.g_2 in one caller and firebaseapp.AppInstance in another) with its tenant id
// (i), its signed-in user (none unless one is handed in), its backend (e), which refuses every
// request, and the ID-token request h(user, forceRefresh), which fails without the service.
package com.google.firebase.auth

import auth.TokenResult
import authimpl.UserImpl
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import firebaseapp.AppInstance
import p5.g_2

class FirebaseAuth private constructor(@JvmField val a: Any) {
    @JvmField
    var i: String? = null

    @JvmField
    val e = Backend()

    var currentUser: UserImpl? = null

    fun h(user: UserImpl, forceRefresh: Boolean): Task<TokenResult> =
        Tasks.forException(IllegalStateException("No Firebase Auth service here to issue an ID token"))

    class Backend {
        /** Exchanges a token for the request's result; there is no backend here. */
        fun zza(app: Any, request: v5.b_2, token: String): Task<Any?> =
            Tasks.forException(IllegalStateException("No Firebase Auth backend here"))
    }

    companion object {
        private val instances = HashMap<Any, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: g_2): FirebaseAuth = instance(app)

        @JvmStatic
        fun getInstance(app: AppInstance): FirebaseAuth = instance(app)

        private fun instance(app: Any) = synchronized(instances) { instances.getOrPut(app) { FirebaseAuth(app) } }
    }
}
