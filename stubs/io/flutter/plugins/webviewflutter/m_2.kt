// Stand-in for media3's event lambda that tells a listener its video was disabled: the event time,
// the decoder counters and the event kind.
package io.flutter.plugins.webviewflutter

import app.session.StreamListener

class m_2(val key: Any?, val listener: StreamListener, val kind: Int)
