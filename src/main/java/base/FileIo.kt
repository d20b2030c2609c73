package base

import functions.Predicate

/**
 * A value under check: [require] tests it against a rule and gives the result to check further,
 * and [compute] gives the value when every rule held. app.result.ValidResult is the branch whose
 * rules all held so far, app.result.InvalidResult the one where a rule failed.
 */
abstract class FileIo {

    /**
     * Tests the value against [predicate]; [message] tells what failed when it does not hold.
     */
    abstract fun require(message: String, predicate: Predicate): FileIo

    /**
     * The checked value, or what the failure's mode gives in its place.
     */
    abstract fun compute(): Any?

    companion object {
        /**
         * The text of a failed check, naming the value that failed it.
         */
        fun createMessage(value: Any, message: String): String = "$message value: $value"
    }
}
