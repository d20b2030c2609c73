// Stand-in for Flutter's FlutterActivity: an Activity that makes its Flutter engine when it is
// created and hands it to configureFlutterEngine, as the embedding does. No Flutter view is shown.
// Starting, it makes the Dart side's documents directory (<dataDir>/app_flutter), as the engine does.
package X7

import android.app.Activity
import android.os.Bundle
import Y7.FlutterEngine

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDir("flutter", MODE_PRIVATE)
        val engine = FlutterEngine()
        flutterEngine = engine
        configureFlutterEngine(engine)
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}
}
