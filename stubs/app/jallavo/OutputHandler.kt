// Stand-in for a CameraX video output step that a posted task runs: its current surface node, and
// refresh(), which renews it.
package app.jallavo

interface OutputHandler {
    val currentSurface: Any?

    fun handle()

    fun refresh()
}
