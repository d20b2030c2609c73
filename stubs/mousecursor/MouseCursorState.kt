// Stand-in for Flutter's MouseCursorPlugin: the view whose pointer icon it sets, and the map from
// Flutter's cursor names to system pointer types, built once and shared.
package mousecursor

import core.CompactMap

class MouseCursorState(@JvmField val view: Any?) {
    companion object {
        @JvmStatic
        var systemCursors: CompactMap<String, Int>? = null
    }
}
