// Stand-in for CameraX video's audio config helpers: the audio source, the source format and the
// sample rate an audio spec resolves to.
package audio

import android.media.AudioFormat
import android.media.MediaRecorder
import android.util.Range
import app.jallavo.AudioSpecification

object AudioConfigHelper {
    @JvmStatic
    fun resolveAudioSource(spec: AudioSpecification): Int =
        if (spec.source == AudioSpecification.SOURCE_AUTO) MediaRecorder.AudioSource.CAMCORDER else spec.source

    @JvmStatic
    fun resolveSourceFormat(spec: AudioSpecification): Int =
        if (spec.sourceFormat == AudioSpecification.SOURCE_FORMAT_AUTO) AudioFormat.ENCODING_PCM_16BIT else spec.sourceFormat

    /** The preferred rate when the range holds it, else the bound of the range nearest to it. */
    @JvmStatic
    fun selectSampleRate(range: Range<*>, channelCount: Int, sourceFormat: Int, preferred: Int): Int {
        val lower = range.lower as Int
        val upper = range.upper as Int
        return preferred.coerceIn(lower, upper)
    }
}
