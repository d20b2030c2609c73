package app.result

import base.FileIo
import functions.Predicate

/**
 * This is the successful branch of the call [FileIo], which contains a reference to the
 * checked [value] as per the call to [require].
 *
 * @property value The value obtained by wrapping a successful result of the computation in a reference
 * @property strategy The [CheckMode] passed on to an [InvalidResult] when a check fails
 * @property fallback Passed on to an [InvalidResult] when a check fails
 */
class ValidResult(
        val value: Any,
        private val strategy: CheckMode,
        private val fallback: Fallback
) : FileIo() {
    /**
     * @see FileIo
     */
    override fun require(message: String, predicate: Predicate) =
            if (predicate.invoke(value) as Boolean) this else InvalidResult(value, message, fallback, strategy)

    /**
     * @see FileIo
     */
    override fun compute() = value
}
