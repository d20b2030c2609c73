// Stand-in for CameraX's ImageCapture.Builder (J_2: its options b, a() builds the use case) and
// ImageCapture (X_2: its lock n and flash mode p). No camera is bound here.
package E

import androidx.camera.core.impl.Q_2
import androidx.camera.core.impl.a0_2

class J_2(private val kind: Int) {
    @JvmField
    val b = a0_2()

    fun a(): X_2 = X_2(b)
}

class X_2(@JvmField val options: a0_2) {
    @JvmField
    val n = Any()

    /** The flash mode: 0 auto, 1 on, 2 off (the default). */
    @JvmField
    var p = options.get(Q_2.c) as Int? ?: 2

    /** Hands the flash mode to the bound camera's control; none is bound here. */
    fun L() {}
}
