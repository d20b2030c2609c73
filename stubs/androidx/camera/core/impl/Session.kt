// Stand-in for CameraX's SessionConfig (R8-merged under these names): o0_2 is a session's config
// (its surfaces, b(), and error listeners, e), m0_2 its error listener, L_2 a surface-closed error
// naming the surface (a).
package androidx.camera.core.impl

class o0_2(private val surfaces: List<M_2>, @JvmField val e: List<m0_2>) {
    fun b(): List<M_2> = surfaces
}

interface m0_2 {
    fun a(config: o0_2, error: Int)
}

class L_2(@JvmField val a: M_2) : Exception("surface closed")
