/*
 * Defines an IOException with one constructor that builds a message from two files and a reason,
 * plus pass-through constructors.
 */
package app.dispatch

import java.io.File
import java.io.IOException

open class OutputException : IOException {
    private companion object {
        /**
         * Example: a.txt, b.txt and "exists" give "a.txt -> b.txt: exists". A null second file
         * drops the arrow part.
         */
        private fun buildMessage(file: File, file2: File?, reason: String): String {
            val sb = StringBuilder(file.toString())
            file2?.let { sb.append(" -> $it") }
            sb.append(": $reason")
            return sb.toString()
        }
    }

    constructor(file: File, file2: File?, reason: String) : super(buildMessage(file, file2, reason))

    /**
     * Keeps the IndexOutOfBoundsException as the cause under a fixed message.
     */
    constructor(e: IndexOutOfBoundsException?) :
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", e)

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
