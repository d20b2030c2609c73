// Stand-in for CameraX's UseCaseConfig.Builder under the short name x0_2: x() is its mutable config,
// D() builds the use-case config from it.
package androidx.camera.core.impl

interface x0_2 {
    fun x(): Z_2

    fun D(): y0_2
}
