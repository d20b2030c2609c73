// Stand-in for a library's read step that a posted task runs (its library is unclear).
package app.tasks

interface ReadTask {
    fun doRead()
}
