// Stand-in for the plugin registrant that the Flutter tool generates: the plugins live on the Dart
// side, which can't be had here, so none is registered with the engine.
package io.flutter.plugins

import Y7.FlutterEngine

object GeneratedPluginRegistrant {
    fun registerWith(flutterEngine: FlutterEngine) {}
}
