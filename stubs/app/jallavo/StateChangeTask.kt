// Stand-in for CameraX Recorder's lambda run when its stream state changes (the stream is the
// device's part; nothing is done here).
package app.jallavo

import app.stream.StreamState

class StateChangeTask(val state: StreamState, val kind: Int) : Runnable {
    override fun run() {}
}
