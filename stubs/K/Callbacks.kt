// Stand-in for CameraX's FutureCallback (c_2: onSuccess, and d on failure) and a merged runnable
// (f_2, kind 23: hands a retrieved typeface to a font request's callback).
package K

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat.FontRequestCallback

interface c_2 {
    fun onSuccess(result: Any?)
    fun d(error: Throwable?)
}

class f_2(private val kind: Int, private val callback: FontRequestCallback, private val typeface: Any?) : Runnable {
    override fun run() = callback.onTypefaceRetrieved(typeface as Typeface?)
}
