package limits

/** Limits of the device's runtime that the album's decoding keeps to. */
object RuntimeLimits {
    /** The largest bitmap a canvas draws (100 MiB); a larger one makes drawing throw. */
    @JvmStatic
    fun maxBitmapBytes(): Int = 100 * 1024 * 1024
}
