package app.continuation

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A step of a suspend function or lambda. [resumeWith] runs [invokeSuspend] and, unless that
 * suspends, hands its outcome to [completion]: a chain of these steps is walked in a loop, so a
 * deep chain does not grow the stack.
 */
abstract class BaseContinuation(val completion: Continuation<Any?>?) : Continuation<Any?>, Serializable {

    final override fun resumeWith(result: Result<Any?>) {
        var step = this
        var param = result
        while (true) {
            val next = step.completion!!
            val outcome: Result<Any?> =
                try {
                    val value = step.invokeSuspend(param)
                    if (value === COROUTINE_SUSPENDED) return
                    Result.success(value)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            step.releaseIntercepted()
            if (next !is BaseContinuation) {
                next.resumeWith(outcome)
                return
            }
            step = next
            param = outcome
        }
    }

    /**
     * Runs the body from where it last suspended with [result]; gives its value, or
     * COROUTINE_SUSPENDED when it suspends again.
     */
    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    /**
     * Called once this step has finished, to give back what resuming it took.
     */
    protected open fun releaseIntercepted() {
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
