// Stand-in for media3's OggPageHeader: finds the next Ogg page and reads its header (RFC 3533:
// "OggS", version 0, type flags, granule, serial, sequence, checksum, segment table) by peeking,
// so the header is still to be skipped.
package ogg

import failure.MediaReadException
import input.SampleInput

class PageHeader {
    @JvmField
    var type = 0

    @JvmField
    var segmentCount = 0

    @JvmField
    var headerSize = 0

    @JvmField
    val laceValues = IntArray(255)

    /** Skips to the next "OggS", at most limit bytes (-1: no limit); false if none is found. */
    fun skipToNextPage(input: SampleInput, limit: Long): Boolean {
        val pattern = ByteArray(4)
        var skipped = 0L
        while (limit < 0 || skipped < limit) {
            input.resetPeekPosition()
            if (!input.peekBytes(pattern, 0, 4)) return false
            input.resetPeekPosition()
            if (pattern.contentEquals(CAPTURE)) return true
            input.skipBytes(1)
            skipped++
        }
        return false
    }

    /** Reads the header at the position; false if the input ends first or, when quiet, if it isn't a page. */
    @Throws(MediaReadException::class)
    fun populate(input: SampleInput, quiet: Boolean): Boolean {
        val header = ByteArray(27)
        input.resetPeekPosition()
        if (!input.peekBytes(header, 0, 27)) return false
        if (!header.copyOf(4).contentEquals(CAPTURE) || header[4].toInt() != 0) {
            if (quiet) return false
            throw MediaReadException("Not an Ogg page")
        }
        type = header[5].toInt() and 0xFF
        segmentCount = header[26].toInt() and 0xFF
        headerSize = 27 + segmentCount
        val table = ByteArray(segmentCount)
        if (!input.peekBytes(table, 0, segmentCount)) return false
        for (i in 0 until segmentCount) laceValues[i] = table[i].toInt() and 0xFF
        input.resetPeekPosition()
        return true
    }

    private companion object {
        val CAPTURE = "OggS".toByteArray()
    }
}
