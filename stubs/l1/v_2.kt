// Stand-in for media3's HttpDataSource.InvalidResponseCodeException: the server answered with the
// HTTP status d.
package l1

import java.io.IOException

class v_2(@JvmField val d: Int) : IOException("Response code: $d")
