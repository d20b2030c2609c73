// Stand-in for CameraX's SurfaceRequest.TransformationInfo: the rotation of a surface's content.
package app.camera

class Source(val rotationDegrees: Int)
