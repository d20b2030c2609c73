// Stand-in for a listener that CameraX's surface processor keeps (its type only).
package app.surface

interface SurfaceListener
