/*
 * Continuation base that keeps a coroutine context, taken from the completion by default, and
 * caches the intercepted form of itself until it is released.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class SuspendContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Asks the context's interceptor for a wrapper once and caches it; with no interceptor, the
     * cache holds this object itself.
     */
    public fun intercepted(): Continuation<Any?> =
        intercepted
                ?: (context[ContinuationInterceptor]
                ?.interceptContinuation(this)
                ?: this)
                    .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // From here on, intercepted() returns CompletedContinuation instead of asking the
        // interceptor again.
        this.intercepted = CompletedContinuation
    }
}
