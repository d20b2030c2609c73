// Stand-in for CameraX video's audio source defaults: the common sample rates, in Hz.
package recording

object AudioSourceDefaults {
    @JvmField
    val SUPPORTED_VALUES: List<Int> = listOf(8000, 11025, 16000, 22050, 44100, 48000)
}
