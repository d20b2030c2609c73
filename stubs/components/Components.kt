// Stand-in for Firebase components' ComponentFactory and ComponentContainer: a factory builds its
// component from what the container looks up by class.
package components

interface ComponentCreator {
    fun create(container: ComponentLookup): Any?
}

interface ComponentLookup {
    fun get(type: Class<*>): Any?
}
