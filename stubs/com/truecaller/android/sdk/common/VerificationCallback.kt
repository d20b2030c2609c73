// Stand-in for the phone-verification SDK's callback: told of a finished step of a verification.
package com.truecaller.android.sdk.common

import verification.ResultBundle

interface VerificationCallback {
    fun onRequestSuccess(requestCode: Int, bundle: ResultBundle?)
}
