// Stand-in for a CameraX video output step that a posted task runs.
package app.jallavo

interface OutputHandler {
    fun handle()
}
