// Stand-in for helpers merged under the short name b_2: k() is a Play-services string helper (the
// text followed by the number); y(message, completer) fails a completer with CameraX's
// OperationCanceledException.
package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.concurrent.futures.CallbackToFutureAdapter

object b_2 {
    class OperationCanceledException(message: String) : Exception(message)

    @JvmStatic
    fun k(value: Int, text: String): String = text + value

    @JvmStatic
    fun y(message: String, completer: CallbackToFutureAdapter.Completer<Any?>?) {
        completer?.setException(OperationCanceledException(message))
    }
}
