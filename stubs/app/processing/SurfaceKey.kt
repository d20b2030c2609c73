// Stand-in for CameraX's SurfaceProcessorNode.OutConfig: an output's rotation offset and whether
// it is mirrored.
package app.processing

class SurfaceKey(val rotationOffset: Int, val mirrored: Boolean)
