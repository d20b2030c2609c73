// Stand-in for media3's FilteringManifestParser (kind 25 of a merged class): a parser and the
// stream keys that its result is filtered to.
package i5

import H1.r_2

class i_2(private val kind: Int, @JvmField val parser: Any?, @JvmField val streamKeys: List<*>?) : r_2
