// Stand-in for media3's Id3Decoder, plain: splits an ID3v2.2-2.4 tag (no unsynchronisation or
// extended header) into its frames, keeping those the predicate accepts (all without one); null
// when the bytes are no ID3v2 tag.
package id3

import frames.FramePredicate
import tags.TagMetadata

class Id3Decoder(private val predicate: FramePredicate?) {
    fun decode(data: ByteArray, size: Int): TagMetadata? {
        if (size < 10 || String(data, 0, 3, Charsets.ISO_8859_1) != "ID3") return null
        val version = data[3].toInt()
        if (version !in 2..4) return null
        val idLength = if (version == 2) 3 else 4
        val headerLength = if (version == 2) 6 else 10
        val frames = ArrayList<TagMetadata.Frame>()
        var position = 10
        while (position + headerLength <= size && data[position] != 0.toByte()) {
            val id = String(data, position, idLength, Charsets.ISO_8859_1)
            var frameSize = 0
            for (i in idLength until idLength + (if (version == 2) 3 else 4)) {
                val b = data[position + i].toInt() and 0xFF
                frameSize = if (version == 4) (frameSize shl 7) or (b and 0x7F) else (frameSize shl 8) or b
            }
            val start = position + headerLength
            if (frameSize < 0 || start + frameSize > size) break
            if (predicate == null || predicate.evaluate(version, id)) {
                frames.add(TagMetadata.Frame(id, data.copyOfRange(start, start + frameSize)))
            }
            position = start + frameSize
        }
        return TagMetadata(frames)
    }
}
