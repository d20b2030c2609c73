// Stand-in for a processing step that a posted task runs (its library is unclear).
package processing

interface ProcessingTask {
    fun execute()
}
