// Stand-in for media3's LoadErrorHandlingPolicy.LoadErrorInfo: how many times a load has failed in
// a row (a) and the error of the last failure (b).
package F5

import java.io.IOException

class m_2(@JvmField val a: Int, @JvmField val b: IOException?)
