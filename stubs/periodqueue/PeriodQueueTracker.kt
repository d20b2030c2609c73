// Stand-in for media3's MediaPeriodQueueTracker: the queue of media periods, the playing, reading
// and current ones, and the timeline each of them is found in.
package periodqueue

import app.dispatch.PeriodId
import player.Player
import timeline.Period
import timeline.Timeline

class PeriodQueueTracker {
    var queue: List<*> = emptyList<PeriodId>()
    var playingPeriod: PeriodId? = null
    var readingPeriod: PeriodId? = null
    var currentPeriod: PeriodId? = null
    val period = Period()
    val timelines = HashMap<PeriodId, Timeline>()

    fun updateTimelines(timeline: Timeline) {
        timelines.clear()
        for (id in queue + listOf(playingPeriod, readingPeriod, currentPeriod)) {
            if (id is PeriodId && timeline.getIndexOfPeriod(id.periodUid) >= 0) {
                timelines[id] = timeline
            }
        }
    }

    companion object {
        /** The queued period (or the playing one) of the period that the player is in, or null. */
        fun findCurrentPeriod(player: Player, queue: List<*>?, playingPeriod: PeriodId?, period: Period?): PeriodId? {
            val timeline = player.getCurrentTimeline()
            if (timeline.isEmpty()) {
                return null
            }
            val uid = timeline.getPeriod(player.currentPeriodIndex, period ?: Period()).uid
            return queue.orEmpty().filterIsInstance<PeriodId>().firstOrNull { it.periodUid == uid }
                ?: playingPeriod?.takeIf { it.periodUid == uid }
        }
    }
}
