// Stand-in for media3's MediaSourceList, as the owner of a forwarding event listener: the handler
// (j) its events are posted on, and the listener (listener) they reach.
package Y4

import D1.J_2
import j1.r_2

class m_2(@JvmField val j: r_2, @JvmField val listener: J_2)
