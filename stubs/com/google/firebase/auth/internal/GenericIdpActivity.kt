// Stand-in for Firebase Auth's sign-in-with-provider screen, with its shared instance (c).
package com.google.firebase.auth.internal

import android.app.Activity

open class GenericIdpActivity : Activity() {
    companion object {
        @JvmField
        var c: w5.B_2? = null
    }
}
