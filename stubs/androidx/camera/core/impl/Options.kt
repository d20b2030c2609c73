// Stand-in for CameraX's MutableOptionsBundle (a0_2: r() inserts an option) and the options the
// code sets: target rotation and resolution selector (T_2) and flash mode (Q_2).
package androidx.camera.core.impl

class a0_2 {
    private val options = HashMap<Any, Any?>()

    fun r(option: Any, value: Any?) {
        options[option] = value
    }

    fun get(option: Any): Any? = options[option]
}

object T_2 {
    @JvmField
    val D: Any = "targetRotation"

    @JvmField
    val K: Any = "resolutionSelector"
}

object Q_2 {
    @JvmField
    val c: Any = "flashMode"
}
