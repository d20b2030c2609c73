// Stand-in for Firebase Auth, a sign-in service that can't be had here: per app, the signed-in
// user (none unless one is handed in) and the ID-token request h(user, forceRefresh), which fails
// without the service.
package com.google.firebase.auth

import auth.TokenResult
import authimpl.UserImpl
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import firebaseapp.AppInstance

class FirebaseAuth private constructor() {
    var currentUser: UserImpl? = null

    fun h(user: UserImpl, forceRefresh: Boolean): Task<TokenResult> =
        Tasks.forException(IllegalStateException("No Firebase Auth service here to issue an ID token"))

    companion object {
        private val instances = HashMap<AppInstance, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: AppInstance): FirebaseAuth = synchronized(instances) { instances.getOrPut(app) { FirebaseAuth() } }
    }
}
