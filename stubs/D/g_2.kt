// Stand-in for Firebase's factory wrapper that builds a named component through the component's
// own factory (the real one also traces the name).
package D

import x5.a_2
import x5.c_2
import x5.r_2

class g_2(kind: Int, name: String, private val component: a_2) : c_2 {
    override fun u(container: r_2): Any? = component.f.u(container)
}
