// Stand-in for the url_launcher plugin's WebViewActivity, the screen that shows a web page in
// the app; nothing of it but its being an Activity is used.
package io.flutter.plugins.urllauncher

import android.app.Activity

open class WebViewActivity : Activity()
