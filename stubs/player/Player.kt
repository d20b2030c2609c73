// Stand-in for media3's player (the engine, which can't be had here: its timeline and current
// period index are handed in) and DefaultAnalyticsCollector with its period queue tracker.
package player

import periodqueue.PeriodQueueTracker
import timeline.Timeline

class Player(private val timeline: Timeline, val currentPeriodIndex: Int) {
    fun getCurrentTimeline() = timeline
}

class PlayerBridge(val analytics: AnalyticsCollector) {
    class AnalyticsCollector(val player: Player, val queueTracker: PeriodQueueTracker)
}
