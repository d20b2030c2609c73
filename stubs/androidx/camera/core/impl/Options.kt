// Stand-in for CameraX's MutableOptionsBundle (a0_2: r() inserts an option, c() retrieves one and
// throws IllegalArgumentException when it is absent) and the options the code sets: target rotation
// and resolution selector (T_2) and flash mode (Q_2).
package androidx.camera.core.impl

class a0_2 : Z_2 {
    internal val options = HashMap<Any, Any?>()

    fun r(option: Any, value: Any?) {
        options[option] = value
    }

    fun get(option: Any): Any? = options[option]

    fun c(option: Any): Any? {
        if (!options.containsKey(option)) throw IllegalArgumentException("Option does not exist: $option")
        return options[option]
    }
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
