package app.result

/**
 * Handed along with a check, from a [ValidResult] to the [InvalidResult] it gives when a rule fails.
 */
interface Fallback
