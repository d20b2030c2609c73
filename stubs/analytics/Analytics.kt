// Stand-in for Play-services measurement's session manager, service, prefs, logger and event logger
// as the code reads them (nothing is sent: properties and events are kept), and its consent types
// and sources (a source's code is its place in the list).
package analytics

import android.os.Bundle
import android.util.Log
import time.ClockSource

/**
 * Consent enums, session prefs, a debug logger and an event store, all held in memory. Event and
 * user-property calls only append rows to lists. The worker-thread and initialized checks have
 * empty bodies, so they never throw. ConsentSource codes run from '0' for UNSET to '4' for TCF.
 */
enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE }

enum class ConsentSource {
    UNSET, MANIFEST, INITIALIZATION, API, TCF;

    companion object {
        @JvmStatic
        fun toCode(source: ConsentSource): Char = '0' + source.ordinal
    }
}

class SessionManager(@JvmField val service: Any) {
    fun checkOnWorkerThread() {}

    fun checkInitialized() {}
}

class AnalyticsPrefs(private val sessionTimeoutMs: Long) {
    class BooleanPref {
        private var value = false

        fun setValue(value: Boolean) {
            this.value = value
        }

        fun getValue() = value
    }

    class LongPref {
        @JvmField var value = 0L

        fun setLong(value: Long) {
            this.value = value
        }
    }

    class StringPref(private val value: String?) {
        fun getString() = value
    }

    @JvmField val sessionPending = BooleanPref()
    @JvmField val lastActiveTime = LongPref()
    @JvmField val sessionId = LongPref()
    @JvmField var referrer = StringPref(null)

    /** Expired once the last activity lies more than the session timeout before now. */
    fun isSessionExpired(nowMs: Long) = nowMs - lastActiveTime.value > sessionTimeoutMs
}

class AnalyticsLogger(private val tag: String) {
    inner class Channel {
        fun log(message: String) {
            Log.d(tag, message)
        }

        fun logWithArg(arg: Long?, message: String) {
            Log.d(tag, "$message: $arg")
        }
    }

    @JvmField val debug = Channel()

    fun getTag() = tag
}

class EventLogger {
    @JvmField val userProperties = ArrayList<List<Any?>>()
    @JvmField val events = ArrayList<List<Any?>>()

    fun setUserProperty(timeMs: Long, value: Long?, origin: String, name: String) {
        userProperties.add(listOf(timeMs, value, origin, name))
    }

    fun logEvent(origin: String, name: String, params: Bundle, timeMs: Long) {
        events.add(listOf(origin, name, params, timeMs))
    }
}

class AnalyticsService(
    @JvmField val prefs: AnalyticsPrefs?,
    @JvmField val logger: AnalyticsLogger?,
    @JvmField val eventLogger: EventLogger?,
    @JvmField val appId: String?,
    private val enabled: Boolean,
) {
    class SessionController {
        @JvmField var resets = 0

        fun resetSession() {
            resets++
        }
    }

    @JvmField val clock = ClockSource()
    private val sessionController = SessionController()

    fun getSessionController() = sessionController

    fun isEnabled() = enabled

    companion object {
        @JvmStatic
        fun checkPrefs(prefs: AnalyticsPrefs?) = checkNotNull(prefs) { "Component not created" }

        @JvmStatic
        fun checkLogger(logger: AnalyticsLogger?) = checkNotNull(logger) { "Component not created" }

        @JvmStatic
        fun checkEventLogger(eventLogger: EventLogger?) = checkNotNull(eventLogger) { "Component not created" }
    }
}
