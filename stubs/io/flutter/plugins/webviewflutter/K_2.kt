// Stand-in for a webview_flutter Pigeon holder under the short name K_2: the camerax plugin's replies
// (io.flutter.plugins.camerax.e0_2) read its static e and use nothing of it.
package io.flutter.plugins.webviewflutter

object K_2 {
    @JvmField
    val e = 0
}
