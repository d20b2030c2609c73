// Stand-in for Crashlytics' core and its controller: the user metadata whose custom keys a report
// carries, and the app's context.
package crashreport

import android.content.Context
import keyvalue.KeyValueStore

class CrashReporter(val controller: Controller) {
    class Controller(val metadata: Metadata, val context: Context?)

    class Metadata(val customKeys: Any = KeyValueStore())
}
