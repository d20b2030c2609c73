// Stand-in for Flutter's MouseCursorPlugin: the view whose pointer icon it sets, and the map from
// Flutter's cursor names to system pointer types, built once and shared.
package mousecursor


class MouseCursorState(@JvmField val view: Any?) {
    companion object {
        @JvmStatic
        var systemCursors: HashMap<String, Int>? = null
    }
}
