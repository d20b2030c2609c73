// Stand-in for CameraX video's AudioSpec: the wanted source, source format, channel count and
// sample-rate range (-1 and AUTO_SAMPLE_RATE leave them to be resolved).
package app.jallavo

import android.util.Range

class AudioSpecification(
    @JvmField val source: Int,
    @JvmField val sourceFormat: Int,
    @JvmField val channelCount: Int,
    @JvmField val sampleRateRange: Range<Int>,
) {
    companion object {
        const val SOURCE_AUTO = -1
        const val SOURCE_FORMAT_AUTO = -1

        @JvmField
        val AUTO_SAMPLE_RATE: Range<Int> = Range(0, Int.MAX_VALUE)
    }
}
