// Stand-in for the measurement callback that puts the service's upload batches into a reference.
package x4

import java.util.concurrent.atomic.AtomicReference

class g1_2(@JvmField val service: n1_2, @JvmField val reference: AtomicReference<*>)
