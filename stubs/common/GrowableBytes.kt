// Stand-in for media3's Assertions (Checks) and ParsableByteArray (GrowableBytes: a byte array, data,
// of which the first limit bytes are in use, read from a position).
package common

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) = require(expression)

    @JvmStatic
    fun <T> checkStateNotNull(reference: T?): T = reference ?: throw IllegalStateException()
}

class GrowableBytes(@JvmField var data: ByteArray, @JvmField var limit: Int) {
    private var position = 0

    constructor(limit: Int) : this(ByteArray(limit), limit)

    /** Empties the array down to limit bytes in use, making it larger if needed. */
    fun reset(limit: Int) {
        if (data.size < limit) data = ByteArray(limit)
        this.limit = limit
        position = 0
    }

    /** Makes the array hold at least size bytes, keeping its contents. */
    fun ensureCapacity(size: Int) {
        if (size > data.size) data = data.copyOf(size)
    }

    fun setLimit(limit: Int) {
        require(limit in 0..data.size)
        this.limit = limit
    }

    fun setPosition(position: Int) {
        require(position in 0..limit)
        this.position = position
    }

    fun skipBytes(count: Int) = setPosition(position + count)

    /** Reads three bytes as a big-endian unsigned number. */
    fun readUnsignedInt24(): Int = (read() shl 16) or (read() shl 8) or read()

    /** Reads four bytes of seven bits each (the top bit of each left out), most significant first. */
    fun readSynchSafeInt(): Int = (read() shl 21) or (read() shl 14) or (read() shl 7) or read()

    private fun read(): Int = data[position++].toInt() and 0xFF
}
