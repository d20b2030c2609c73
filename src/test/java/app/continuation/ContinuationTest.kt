/*
 * Checks the hand-built coroutine frame machinery: a suspended lambda passes its result up through
 * its callers, a failure reaches the completion unchanged, and an interceptor's wrapper is cached
 * and then released. `Doubling` suspends on its first entry and doubles its input on the second.
 * `Caller` adds one to whatever it is resumed with. `Recorder` keeps the last result that reaches
 * the end of the chain, so null means nothing has arrived yet. The chain runs `Doubling` →
 * `Caller` → `Recorder`, or `Doubling` → `Recorder` directly in the failure and interception
 * tests.
 */
package app.continuation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ContinuationTest {

    /** A suspend lambda `{ x -> suspend once; x * 2 }` as the compiler lays it out. */
    private class Doubling(completion: Continuation<Any?>) : BinaryLambda(completion) {
        /**
         * Counts entries into `invokeSuspend`. Only the first entry, with label 0, suspends; every
         * later entry computes the doubled value.
         */
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            // `getOrThrow` runs before the label is checked, so a failed resume throws out of
            // `invokeSuspend` on any entry. The second test needs the base class to turn that
            // throw into a failed resume of the completion.
            val value = result.getOrThrow()
            // Trace: the first resume with `Unit` sees label 0, returns `COROUTINE_SUSPENDED` and
            // moves label to 1. The second resume with 20 sees label 1 and returns 40.
            return if (label++ == 0) COROUTINE_SUSPENDED else (value as Int) * 2
        }
    }

    /** The caller's frame, resumed with the lambda's result and adding one. */
    private class Caller(completion: Continuation<Any?>) : ArityLambda(1, completion) {
        /**
         * Takes the 40 from `Doubling` and returns 41, which then goes to the `Recorder`.
         */
        override fun invokeSuspend(result: Result<Any?>): Any? = (result.getOrThrow() as Int) + 1
    }

    /**
     * The context defaults to empty. The interception test passes its interceptor here, and it
     * expects the lambda built on this completion to find that interceptor.
     */
    private class Recorder(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<Any?> {
        var result: Result<Any?>? = null

        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    @Test
    fun aSuspendedLambdaResumesToItsResultThroughItsCallers() {
        val done = Recorder()
        val lambda = Doubling(Caller(done))

        // The first resume suspends, so no result may reach `done` yet.
        lambda.resumeWith(Result.success(Unit))
        assertNull(done.result)

        // The 20 flows as 20 → 40 in `Doubling` → 41 in `Caller` → `done`. This shows a value
        // returned without suspending is handed to the next completion in the chain.
        lambda.resumeWith(Result.success(20))
        assertEquals(Result.success(41), done.result)
    }

    @Test
    fun aThrowingBodyResumesItsCallerWithTheFailure() {
        val done = Recorder()
        val failure = IllegalStateException("page missing")
        // The same exception instance must arrive, not a wrapper, so `assertSame` is used instead
        // of a message check.
        Doubling(done).resumeWith(Result.failure(failure))
        assertSame(failure, done.result!!.exceptionOrNull())
    }

    @Test
    fun theInterceptedContinuationIsReleasedOnceTheLambdaEnds() {
        val released = mutableListOf<Continuation<*>>()
        // The interceptor wraps each continuation in a new one that only forwards results. Its
        // release hook records the wrapper it is given, so the test can check what was released
        // and how often.
        val interceptor = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
                Continuation(continuation.context) { continuation.resumeWith(it) }

            override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
                released += continuation
            }
        }
        val done = Recorder(interceptor)
        val lambda = Doubling(done)
        val intercepted = lambda.intercepted()
        // A second call must return the cached wrapper rather than intercept again.
        assertSame(intercepted, lambda.intercepted())

        intercepted.resumeWith(Result.success(Unit))
        // A suspension is not an end, so nothing is released yet.
        assertTrue(released.isEmpty())
        // With 4 the lambda returns 8, finishes, and its completion receives the value.
        intercepted.resumeWith(Result.success(4))

        assertEquals(Result.success(8), done.result)
        // Exactly one release, of the same wrapper that ran the lambda.
        assertEquals(listOf(intercepted), released)
        // After release, the lambda's intercepted slot holds the `CompletedContinuation` marker
        // instead of the wrapper.
        assertSame(CompletedContinuation, lambda.intercepted())
    }
}
