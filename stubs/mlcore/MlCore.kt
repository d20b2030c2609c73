// Stand-in for ML Kit common's context holder and background executor selector.
package mlcore

import android.content.Context

/** Holds the application context; the program sets the shared instance. */
class SharedContext(val context: Context) {
    companion object {
        @JvmStatic lateinit var instance: SharedContext
    }
}

class BackgroundExecutor
