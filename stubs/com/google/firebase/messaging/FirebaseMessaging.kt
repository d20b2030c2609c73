// Stand-in for Firebase Messaging, a service that can't be had here: its auto-init setting
// (c() is getInstance, i(..) setAutoInitEnabled, e.i() whether auto-init is enabled).
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    val e = AutoInit()

    fun i(enabled: Boolean) {
        e.enabled = enabled
    }

    class AutoInit {
        @Volatile
        internal var enabled = true

        fun i() = enabled
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun c() = instance
    }
}
