// Stand-in for media3's Metadata as an ID3 tag gives it: the tag's frames, each an id and its bytes.
package tags

class TagMetadata(val frames: List<Frame>) {
    class Frame(val id: String, val data: ByteArray)
}
