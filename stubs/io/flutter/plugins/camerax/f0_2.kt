// Stand-in for the camerax plugin's InstanceManager under the short name f0_2: the identifier of
// each instance that the host side has made known to the Dart side.
package io.flutter.plugins.camerax

import java.util.IdentityHashMap

class f0_2 {
    private val identifiers = IdentityHashMap<Any, Long>()
    private var nextIdentifier = 65536L

    /** Whether the instance is known. */
    fun d(instance: Any): Boolean = synchronized(identifiers) { identifiers.containsKey(instance) }

    /** Makes a host-created instance known and gives its new identifier. */
    fun b(instance: Any): Long = synchronized(identifiers) { nextIdentifier++.also { identifiers[instance] = it } }

    /** The identifier of a known instance, or null. */
    fun e(instance: Any): Long? = synchronized(identifiers) { identifiers[instance] }
}
