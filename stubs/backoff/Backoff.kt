// Stand-in for the Flutter workmanager plugin's backoff pieces: the backoff a task asks for, the
// source of the time it is asked at, and the plugin's defaults.
package backoff

import androidx.work.BackoffPolicy
import androidx.work.NetworkType

class BackoffInfo(val backoffPolicy: BackoffPolicy, val backoffDelayMillis: Long, val requestedAtMillis: Long)

interface Clock {
    fun now(): Long
}

object Defaults {
    val defaultNetworkType = NetworkType.NOT_REQUIRED

    val defaultBackoffPolicy = BackoffPolicy.EXPONENTIAL
}
