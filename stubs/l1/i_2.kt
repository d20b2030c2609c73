// Stand-in for media3's DataSourceException: a data source failed for the reason a; b is the
// reason of a read position outside the resource.
package l1

import java.io.IOException

class i_2(@JvmField val a: Int) : IOException() {
    companion object {
        const val b = 2008
    }
}
