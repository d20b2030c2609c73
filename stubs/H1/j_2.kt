// Stand-in for media3's LoadErrorHandlingPolicy.FallbackSelection: the fallback type chosen and
// for how long the failing one is excluded.
package H1

data class j_2(val type: Int, val exclusionDurationMs: Long)
