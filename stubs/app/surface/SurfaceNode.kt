// Stand-in for a CameraX video surface node (its type only).
package app.surface

class SurfaceNode
