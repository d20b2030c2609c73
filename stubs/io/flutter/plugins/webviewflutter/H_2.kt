// Stand-in for a webview_flutter Pigeon holder under the short name H_2: the camerax plugin's replies
// (io.flutter.plugins.camerax.e0_2) read its static c and use nothing of it.
package io.flutter.plugins.webviewflutter

object H_2 {
    @JvmField
    val c = 0
}
