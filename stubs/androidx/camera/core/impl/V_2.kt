// Stand-in for CameraX's ImageReaderProxy (its type only).
package androidx.camera.core.impl

interface V_2
