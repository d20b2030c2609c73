// Stand-in for CameraX's SurfaceOutput: an output surface that a surface processor is handed, with
// the executor and callback its close request goes to (set under its lock), whether that request
// was made, and notifyClosed(), which hands it on; its user closes it when done with it.
package processing

import android.view.Surface
import java.util.concurrent.Executor

interface SurfaceOutput {
    val lock: Any
    var executor: Executor?
    var callback: Any?
    val closed: Boolean
    val surface: Surface

    fun notifyClosed()

    fun close()
}
