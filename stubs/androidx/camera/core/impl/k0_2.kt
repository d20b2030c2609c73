// Stand-in for a CameraX state observable under the short name k0_2 (l0_2 its subclass): it keeps
// its update listeners in two sets, b.e and f.
package androidx.camera.core.impl

open class k0_2 {
    val b = Listeners()
    val f: MutableSet<Any?> = HashSet()

    class Listeners {
        val e: MutableSet<Any?> = HashSet()
    }
}

open class l0_2 : k0_2()
