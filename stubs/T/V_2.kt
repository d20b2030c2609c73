// Stand-in for a Dagger-style instance holder: the instance (b).
package T

class V_2(@JvmField val b: Any?)
