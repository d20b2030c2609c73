// Stand-in for a webview_flutter Pigeon holder under the short name G_2: the camerax plugin's replies
// (io.flutter.plugins.camerax.e0_2) read its static h and use nothing of it.
package io.flutter.plugins.webviewflutter

object G_2 {
    @JvmField
    val h = 0
}
