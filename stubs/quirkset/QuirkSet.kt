// Stand-in for CameraX's Quirks: the set of workarounds a device needs; get() gives the one of the
// given class, or null.
package quirkset

class QuirkSet(private val quirks: List<Any>) {
    fun get(type: Class<*>): Any? = quirks.firstOrNull { it.javaClass == type }
}
