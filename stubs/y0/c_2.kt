// Stand-in for androidx.core's font request result: the typeface (a) and the status (b, 0 = found).
package y0

class c_2(@JvmField val a: Any?, @JvmField val b: Int)
