// Stand-in for emoji2's MetadataRepo as the font loader builds it: the emoji typeface with the
// metadata list read from it.
package app.plugins.bridge

import android.graphics.Typeface
import androidx.emoji2.text.flatbuffer.MetadataList

class Event(val typeface: Typeface, val metadata: MetadataList)
