// Stand-in for CameraX's posted error report (R8-merged under this name): tells a session config's
// error listener that the session must be reset (error 0).
package androidx.activity

import androidx.camera.core.impl.m0_2
import androidx.camera.core.impl.o0_2

class n_2(private val listener: m0_2, private val config: o0_2) : Runnable {
    override fun run() = listener.a(config, 0)
}
