package functions

/**
 * A rule that a checked value must meet; [invoke] gives a Boolean.
 */
fun interface Predicate {
    fun invoke(value: Any): Any
}
