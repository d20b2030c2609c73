// Stand-in for media3's TS program-map reader: the extractor and the PID it reads.
package C

class a_2(@JvmField val extractor: r2.C_2, @JvmField val pid: Int)
