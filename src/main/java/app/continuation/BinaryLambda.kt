/*
 * A suspend lambda base on LambdaContinuation with arity fixed at 2; toString is final, so
 * subclasses keep the Reflection rendering.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class BinaryLambda(completion: Continuation<Any?>?) : LambdaContinuation(completion), FunctionBase<Any?> {
    final override val arity = 2

    final override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
    }
}
