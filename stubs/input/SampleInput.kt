// Stand-in for media3's ExtractorInput, over bytes in memory: reads and skips move the position,
// peeks look ahead of it without moving it (peekPosition is where the next peek starts).
package input

import java.io.EOFException

class SampleInput(private val bytes: ByteArray) {
    private var position = 0
    var peekPosition = 0

    @Throws(EOFException::class)
    fun skipBytes(length: Int) {
        if (position + length > bytes.size) throw EOFException()
        position += length
        peekPosition = position
    }

    /** Reads length bytes; false if the input has ended and allowEndOfInput is set. */
    @Throws(EOFException::class)
    fun readBytes(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        if (allowEndOfInput && position == bytes.size) return false
        if (position + length > bytes.size) throw EOFException()
        System.arraycopy(bytes, position, target, offset, length)
        position += length
        peekPosition = position
        return true
    }

    /** Copies the next length bytes after the peek position; false if the input ends first. */
    fun peekBytes(target: ByteArray, offset: Int, length: Int): Boolean {
        if (peekPosition + length > bytes.size) return false
        System.arraycopy(bytes, peekPosition, target, offset, length)
        peekPosition += length
        return true
    }

    /** Like peekBytes; at the end of the input false if allowEndOfInput is set, else EOFException. */
    @Throws(EOFException::class)
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        if (allowEndOfInput && peekPosition == bytes.size) return false
        if (!peekBytes(target, offset, length)) throw EOFException()
        return true
    }

    @Throws(EOFException::class)
    fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean {
        if (allowEndOfInput && peekPosition == bytes.size) return false
        if (peekPosition + length > bytes.size) throw EOFException()
        peekPosition += length
        return true
    }

    fun resetPeekPosition() {
        peekPosition = position
    }
}
