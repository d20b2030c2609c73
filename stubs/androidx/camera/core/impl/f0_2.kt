// Stand-in for CameraX's OptionsBundle under the short name f0_2: d() takes a copy of a mutable
// bundle's options, which later changes to that bundle leave alone; c is the empty bundle.
package androidx.camera.core.impl

class f0_2 private constructor(private val options: Map<Any, Any?>) : I_2 {
    companion object {
        @JvmField
        val c = f0_2(emptyMap())

        @JvmStatic
        fun d(bundle: a0_2): f0_2 = f0_2(HashMap(bundle.options))
    }
}
