// Stand-in for a Play-services measurement task that asks the measurement service for values; the
// service can't be had here, so running it asks nothing.
package B6

import com.google.android.gms.internal.measurement.zzcy
import java.util.concurrent.atomic.AtomicReference
import x4.Q1_2
import x4.n1_2

class t_2 private constructor(@JvmField val service: n1_2, @JvmField val kind: Int) : Runnable {
    constructor(service: n1_2, reference: AtomicReference<*>?, appId: String?, name: String?, info: Q1_2?, kind: Int, flag: Boolean) : this(service, kind)

    constructor(service: n1_2, appId: String?, name: String?, info: Q1_2?, receiver: zzcy?, kind: Int, flag: Boolean) : this(service, kind)

    override fun run() {}
}
