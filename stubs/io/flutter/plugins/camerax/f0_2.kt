// Stand-in for the camerax plugin's InstanceManager: the objects shared with the Dart side, each
// under an identifier, whether the host (b) or the Dart side (a) made it.
package io.flutter.plugins.camerax

import java.util.IdentityHashMap

class f0_2 {
    private val instances = HashMap<Long, Any>()
    private val identifiers = IdentityHashMap<Any, Long>()
    private var nextIdentifier = 0L

    /** Whether the object has an identifier. */
    fun d(instance: Any?): Boolean = synchronized(this) { identifiers.containsKey(instance) }

    /** Gives a host-made object the next free identifier. */
    fun b(instance: Any): Long = synchronized(this) {
        while (instances.containsKey(nextIdentifier)) nextIdentifier++
        a(instance, nextIdentifier)
        nextIdentifier
    }

    /** The object under the identifier, or null. */
    fun f(identifier: Long?): Any? = synchronized(this) { instances[identifier] }

    /** Keeps the object under the identifier that the Dart side gave it. */
    fun a(instance: Any, identifier: Long?) = synchronized(this) {
        instances[identifier!!] = instance
        identifiers[instance] = identifier
    }

    /** The identifier of a known object, or null. */
    fun e(instance: Any): Long? = synchronized(this) { identifiers[instance] }
}
