package app.result

/**
 * How an [InvalidResult] reports its failed check: by throwing, by a log line, or not at all.
 */
enum class CheckMode {
    STRICT,
    LOG,
    QUIET
}
