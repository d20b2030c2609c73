// Stand-in for media3's SeekMap.Unseekable: a duration and no seeking.
package app.timing

class FixedTimestampSource(private val durationUs: Long) : TimedSource {
    override fun duration() = durationUs

    override fun isTimed() = false
}
