// Stand-in for CameraX's OpenGlRenderer (no GL here): its texture id and the output surfaces it
// draws to. It counts as initialized once it is bound to a GL thread, and its calls must come from
// that thread.
package app.surface

import android.view.Surface

class SurfaceTextureHolder(val textureId: Int) {
    @Volatile
    var glThread: Thread? = null

    val outputs: MutableMap<Surface, Any> = HashMap()

    fun checkInitialized(initialized: Boolean) {
        check((glThread != null) == initialized) { if (initialized) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
    }

    fun checkThread() {
        check(Thread.currentThread() === glThread) { "Method call must be called on the GL thread." }
    }

    companion object {
        @JvmField
        val EMPTY_OUTPUT = Any()
    }
}
