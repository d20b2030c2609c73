// Stand-in for media3's LoadErrorHandlingPolicy.FallbackOptions: a(type) tells whether a fallback
// of that type (1 location, 2 track) is available; made from the available types.
package H1

class i_2(private vararg val types: Int) {
    fun a(type: Int): Boolean = type in types
}
