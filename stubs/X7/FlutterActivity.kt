// Stand-in for Flutter's FlutterActivity: an Activity that makes its Flutter engine when it is
// created and hands it to configureFlutterEngine, as the embedding does. No Flutter view is shown.
package X7

import android.app.Activity
import android.os.Bundle
import Y7.FlutterEngine

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = FlutterEngine()
        flutterEngine = engine
        configureFlutterEngine(engine)
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}
}
