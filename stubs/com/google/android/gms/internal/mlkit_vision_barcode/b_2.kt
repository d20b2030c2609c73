// Stand-in for CameraX's helper under the short name b_2: y(message, completer) fails a completer
// with CameraX's OperationCanceledException.
package com.google.android.gms.internal.mlkit_vision_barcode

import completer.FutureCompleter

object b_2 {
    class OperationCanceledException(message: String) : Exception(message)

    @JvmStatic
    fun y(message: String, completer: FutureCompleter?) {
        completer?.setException(OperationCanceledException(message))
    }
}
