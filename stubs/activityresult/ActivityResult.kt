// Stand-in for androidx.activity's ActivityResultCallback and ActivityResult (not in activity
// 1.1.0, the version whose resources build here): the callback told of a result, and the result's
// code and data.
package activityresult

import android.content.Intent

fun interface ResultListener {
    fun onResult(result: Any?)
}

class ActivityOutcome(@JvmField val resultCode: Int, @JvmField val data: Intent?)
