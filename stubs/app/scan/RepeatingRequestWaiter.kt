// Stand-in for camera2's WaitForRepeatingRequestStart: the completer told when the repeating
// request starts.
package app.scan

import androidx.concurrent.futures.CallbackToFutureAdapter

class RepeatingRequestWaiter {
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
