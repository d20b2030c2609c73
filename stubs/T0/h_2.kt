// Stand-in for a merged runnable (kind 4): tells a font request's callback that it failed, and why.
package T0

import androidx.core.provider.FontsContractCompat.FontRequestCallback

class h_2(private val callback: FontRequestCallback, private val reason: Int, private val kind: Int) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(reason)
}
