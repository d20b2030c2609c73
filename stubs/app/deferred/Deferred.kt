// Stand-in for Firebase's deferred component handler and component provider: the handler is told
// when the provider can give its component.
package app.deferred

fun interface DeferredProvider<T> {
    fun get(): T
}

interface ComponentListener {
    fun onNativeComponentAvailable(arg: DeferredProvider<*>)
}
