// Stand-in for a factory of instances (its library is unclear): each call gives a new one.
package registry

object InstanceFactory {
    @JvmStatic
    fun create(): Any? = Any()
}
