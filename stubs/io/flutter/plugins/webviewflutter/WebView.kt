// Stand-in for webview_flutter plugin pieces: the proxy type (z_2) that one d0_2 constructor
// takes, and the static ints that e0_2's reply callbacks read (G_2.h, H_2.c, K_2.e; their meaning
// is unclear).
package io.flutter.plugins.webviewflutter

class z_2

object G_2 {
    @JvmField
    var h = 0
}

object H_2 {
    @JvmField
    var c = 0
}

object K_2 {
    @JvmField
    var e = 0
}
