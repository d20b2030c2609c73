// Stand-in for Firebase's Component (com.google.firebase.components): a name, the interfaces it
// provides, its dependencies, instantiation and type, the factory that builds it and the events it
// publishes.
package x5

class a_2(
    @JvmField val a: String?,
    @JvmField val b: Set<*>,
    @JvmField val c: Set<*>,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: c_2,
    @JvmField val g: Set<*>
)
