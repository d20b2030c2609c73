// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener under its short name (f).
package androidx.camera.core.impl

fun interface U_2 {
    fun f(imageReader: V_2)
}
