// Stand-in for media3's Id3Decoder.FramePredicate: which ID3 frames (by version and frame id) to keep.
package frames

fun interface FramePredicate {
    fun evaluate(majorVersion: Int, id: String): Boolean
}
