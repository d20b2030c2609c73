// Stand-in for CameraX's Threads under the short name e_2: p() tells whether the caller runs on the
// main thread.
package android.support.v4.media.session

import android.os.Looper

object e_2 {
    @JvmStatic
    fun p(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
