// Stand-in for AppCompat's cascading menu's item-hover listener: b is the popup it belongs to.
package m7

class b_2(@JvmField val b: Any?)
