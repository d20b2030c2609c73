// Stand-in for FirebaseApp, which can't be had here: one app per name, made when first asked for.
package p5

class g_2 private constructor(@JvmField val name: String) {
    companion object {
        private val apps = HashMap<String, g_2>()

        @JvmStatic
        fun f(name: String): g_2 = synchronized(apps) { apps.getOrPut(name) { g_2(name) } }
    }
}
