// Stand-in for CameraX's list of captures still waiting for their outcome.
package app.processing

class PendingCaptures {
    val pending: MutableList<CaptureOutput> = ArrayList()
}
