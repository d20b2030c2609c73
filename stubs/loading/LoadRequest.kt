// Stand-in for what media3's SntpClient tells when its time load has ended: finish() when it
// succeeded, callback.onError() when it failed.
package loading

import java.io.IOException

interface LoadRequest {
    val callback: ErrorCallback

    fun finish()

    fun interface ErrorCallback {
        fun onError(error: IOException)
    }
}
