// Stand-in for media3's ExoPlayerImpl as its video listener reaches it (session): the video size
// and format it keeps, its listener queue, and its analytics collector (eventDispatcher), which
// makes an event time for the current or a given media period and keeps the events it sends.
package app.session

import app.dispatch.PeriodId
import app.stats.RecordingStats
import app.stats.SessionConfig

class SessionHolder(val session: Session) {
    class Session(val eventQueue: EventQueue, val eventDispatcher: EventDispatcher) {
        var stats: RecordingStats? = null
        var config: SessionConfig? = null
    }

    class EventQueue {
        val sent = mutableListOf<Pair<Int, Any>>()

        fun send(eventFlag: Int, event: Any) {
            sent.add(eventFlag to event)
        }
    }

    class EventDispatcher(val tracker: Tracker) {
        val sent = mutableListOf<Triple<Key, Int, Any>>()

        fun currentKey() = Key(tracker.active)

        fun keyFor(period: PeriodId?) = Key(period)

        fun dispatch(key: Key, eventId: Int, event: Any) {
            sent.add(Triple(key, eventId, event))
        }
    }

    class Tracker {
        var active: PeriodId? = null
    }

    data class Key(val period: PeriodId?)
}
