// Stand-in for CameraX video's VideoEncoderSession: a session that can be terminated.
package app.jallavo

class EncoderSession {
    var terminated = false
        private set

    fun terminate() {
        terminated = true
    }
}
