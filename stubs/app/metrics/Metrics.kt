// Stand-in for DataTransport's client metrics (the dropped-event counts per log source over the
// window since the last upload) and the reason an event was dropped.
package app.metrics

enum class DropReason { MESSAGE_TOO_OLD }

class EventDropCounts(val items: List<Any?>, val windowStartMs: Long, val windowEndMs: Long) {
    companion object {
        val defaultCount = EventDropCounts(emptyList(), 0L, 0L)
    }
}
