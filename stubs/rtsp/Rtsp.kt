// Stand-in for media3 RTSP's media period as the code reads and sets it: its preparation, errors,
// transport, loaders and selected tracks, its client's playback state and pending seeks; the RTP
// loadable, its track and reader, the track timings of PLAY, the media source, a posted period task
// and the UDP-unsupported error.
package rtsp

import android.net.Uri
import android.os.Handler
import app.dispatch.OutputException
import loader.LoadableTask
import java.io.IOException

class StreamingPeriod(@JvmField val handler: Handler?, @JvmField val listener: Listener) {
    class Client {
        @JvmField var playbackState = 0
    }

    class Listener(@JvmField val source: StreamSource)

    @JvmField var prepared = false
    @JvmField var usingTcp = false
    @JvmField var notifyDiscontinuity = false
    @JvmField var preparationError: IOException? = null
    @JvmField var playbackError: IOException? = null
    @JvmField var bindRetryCount = 0
    @JvmField val loaderWrappers = ArrayList<LoaderWrapper>()
    @JvmField val selectedInfos = ArrayList<TrackLoadInfo>()
    @JvmField val client = Client()
    @JvmField var pendingSeekPosition = TIME_UNSET
    @JvmField var requestedSeekPosition = TIME_UNSET
    @JvmField var pendingSeekPositionForTcp = TIME_UNSET
    var bufferedPosition = 0L

    fun isSeekPending() = pendingSeekPosition != TIME_UNSET

    /** Starts a seek: the position becomes the requested and pending one. */
    fun seekTo(positionUs: Long) {
        requestedSeekPosition = positionUs
        pendingSeekPosition = positionUs
    }

    companion object {
        const val TIME_UNSET = Long.MIN_VALUE + 1

        @JvmStatic
        fun retryWithTcp(period: StreamingPeriod) {
            period.usingTcp = true
        }
    }
}

class Track(@JvmField val uri: Uri)

class PayloadReader {
    @JvmField var started = false
    @JvmField var firstTimestamp = StreamingPeriod.TIME_UNSET
    @JvmField var firstSequenceNumber = -1
}

class DataLoadable(@JvmField val track: Track, @JvmField val reader: PayloadReader) : LoadableTask {
    @JvmField var pendingStartTime = StreamingPeriod.TIME_UNSET
    @JvmField var pendingTimestamp = StreamingPeriod.TIME_UNSET
}

class TrackLoadInfo(@JvmField val loadable: DataLoadable)

class LoaderWrapper(@JvmField val info: TrackLoadInfo) {
    @JvmField var canceled = false
    @JvmField var resumed = false

    fun resumeLoad() {
        resumed = true
    }
}

class TimingEntry(@JvmField val uri: Uri, @JvmField val timestamp: Long, @JvmField val sequenceNumber: Int)

class StreamSource {
    @JvmField var seekable = true
    @JvmField var refreshes = 0

    fun notifySourceInfoRefreshed() {
        refreshes++
    }
}

/** The period's step that postUpdate posts (its work is media3's; nothing to do here). */
class PeriodTask(@JvmField val period: StreamingPeriod, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}

class UnsupportedTransportException(message: String?) : OutputException(message)
