// Stand-in for camera2's WaitForRepeatingRequestStart: the completer told when the repeating
// request starts.
package app.scan

import app.completion.CompletionValue

class RepeatingRequestWaiter {
    var completer: CompletionValue? = null
}
