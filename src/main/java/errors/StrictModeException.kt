package errors

/**
 * Thrown by a check that failed in strict mode.
 */
class StrictModeException(message: String) : Exception(message)
