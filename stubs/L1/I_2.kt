// Stand-in for media3's ParsableBitArray: reads bits, most significant first, from b.
package L1

class I_2(@JvmField val b: ByteArray, private val limit: Int) {
    private var bitPosition = 0

    /** Sets the bit position. */
    fun q(position: Int) {
        bitPosition = position
    }

    /** Skips bits. */
    fun t(count: Int) {
        bitPosition += count
    }

    /** Reads count bits as an int. */
    fun i(count: Int): Int {
        check(bitPosition + count <= limit * 8)
        var value = 0
        repeat(count) {
            value = (value shl 1) or ((b[bitPosition / 8].toInt() shr (7 - bitPosition % 8)) and 1)
            bitPosition++
        }
        return value
    }
}
