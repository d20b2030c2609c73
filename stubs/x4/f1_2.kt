// Stand-in for the measurement callback that puts the service's reply into a reference.
package x4

import java.util.concurrent.atomic.AtomicReference

class f1_2(@JvmField val reference: AtomicReference<*>)
