// Stand-in for CameraX's surface edge: an output of a surface processor, disconnected from its
// consumer (the camera's part) and then marked closed.
package processing

abstract class OutputEdge {
    var closed = false

    abstract fun disconnect()
}
