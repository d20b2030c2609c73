// Stand-in for the holder of Play-services measurement's event logger (b).
package p1

class I_2(@JvmField val b: Any?)
