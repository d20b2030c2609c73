// Stand-in for a Firebase logger: its log tag (a).
package f4

class a_2(@JvmField val a: String)
