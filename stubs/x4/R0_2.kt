// Stand-in for a Play-services measurement component: a is its measurement host.
package x4

class R0_2(@JvmField val a: Any?)
