// Stand-in for Crashlytics' deferred proxy of its native component: holds the component once the
// component's provider has it.
package app.bridge

import java.util.concurrent.atomic.AtomicReference

class NativeComponentProxy {
    val availableComponent = AtomicReference<Any?>()
}
