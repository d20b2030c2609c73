// Stand-in for media3's ProgressiveMediaPeriod as its seek-map step reaches it: the ICY headers
// (captureCompleter), the seek map, duration and data type it keeps, whether its length is known,
// whether it is prepared, and the listener told of a changed source.
package app.dispatch

import app.timing.TimedSource

class RecordingSession(@JvmField val listener: Listener) {
    interface Listener {
        fun onSourceInfoChanged(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    @JvmField
    var captureCompleter: Any? = null

    @JvmField
    var timedSource: TimedSource? = null

    @JvmField
    var duration = 0L

    @JvmField
    var lengthKnown = false

    @JvmField
    var durationUnknown = false

    @JvmField
    var dataType = 0

    @JvmField
    var prepared = false

    fun finishPreparing() {
        prepared = true
    }
}
