package app.result

import android.util.Log
import base.FileIo
import errors.StrictModeException
import functions.Predicate

/**
 * This is the unsuccessful branch of the call [FileIo]. Depending on the provided [CheckMode]
 * it throws the [exception], logs the failure or returns nothing.
 *
 * @property value The value that failed the check
 * @property strategy The [CheckMode] that decides how the failure is reported
 * @property message The message of the failed check, used for the log and the exception
 */
class InvalidResult(
        private val value: Any,
        private val message: String,
        fallback: Fallback,
        private val strategy: CheckMode

) : FileIo() {
    /**
     * The exception is built once, at construction, so its stack trace shows where this result was
     * created, not where compute is called.
     */
    private val exception =
            StrictModeException(FileIo.createMessage(value, message)).apply {
                /* Drop the two most recent calls from the stack trace */
                val bottomFrames = 2
                // Keeps all but the first two frames, e.g. 10 frames leave 8. With fewer than two
                // frames the count is clamped to 0 and the trace is empty.
                stackTrace = stackTrace.takeLast((stackTrace.size - bottomFrames).coerceAtLeast(0)).toTypedArray()
            }

    /**
     * @see FileIo
     */
    override fun require(message: String, predicate: Predicate) = this // ignore

    /**
     * @see FileIo
     */
    override fun compute() =
            when (strategy) {
                // Every call throws the same exception instance.
                CheckMode.STRICT -> throw exception
                // LOG and QUIET both return null; only LOG writes the message, at debug level
                // under tag "f".
                CheckMode.LOG -> {
                    Log.d("f", FileIo.createMessage(value, message))
                    null
                }
                CheckMode.QUIET -> null
            }
}
