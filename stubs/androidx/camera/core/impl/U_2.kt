// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener: f() is told that the reader
// has an image.
package androidx.camera.core.impl

interface U_2 {
    fun f(imageReader: V_2)
}
