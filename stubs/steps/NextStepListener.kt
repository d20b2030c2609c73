// Stand-in for the tour library's step-dismiss listener: when a step is dismissed, the sequence
// goes on with the next step.
package steps

import app.scan.ResultAdapter

class NextStepListener(private val sequence: ResultAdapter, private val index: Int) : Runnable {
    override fun run() = sequence.start(index + 1)
}
