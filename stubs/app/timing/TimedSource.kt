// Stand-in for media3's SeekMap: the media's duration and whether it can be sought in.
package app.timing

interface TimedSource {
    fun duration(): Long

    fun isTimed(): Boolean
}
