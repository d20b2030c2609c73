// Stand-in for the firebase_auth plugin's current-user lookup under the short name h0_2: the user
// signed in to the app that the Pigeon message names.
package io.flutter.plugins.camerax

import com.google.firebase.auth.FirebaseAuth
import firebaseapp.AppInstance
import io.flutter.plugins.firebase.auth.o_2

object h0_2 {
    @JvmStatic
    fun a(app: o_2?) = FirebaseAuth.getInstance(AppInstance.getInstance(app!!.appName)).currentUser
}
