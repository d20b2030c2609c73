// Stand-in for emoji2's MetadataRepo as the font loader builds it: the emoji typeface with the
// metadata list read from it. The same class is DataTransport's client-metrics builder, made with
// (kind, flag) and empty: its window (head), per-log-source entries (items), global metrics (tail)
// and app namespace.
package app.plugins.bridge

import android.graphics.Typeface
import androidx.emoji2.text.flatbuffer.MetadataList

class Event(val typeface: Typeface?, val metadata: MetadataList?) {
    constructor(kind: Int, flag: Boolean) : this(null, null)

    var head: Any? = null
    var items = ArrayList<Any?>()
    var tail: Any? = null
    var namespace = ""
}
