// Stand-in for media3's FLAC stream metadata (sample rate, total samples) and its binary-search
// seeker's timestamp converter.
package app.clock

class ClockParams(val sampleRate: Int, val totalCount: Long)

interface TimeSourceListener {
    fun clampTimestamp(l: Long): Long
}
