// Stand-in for media3's Assertions (Checks) and ParsableByteArray (GrowableBytes: a byte array, data,
// of which the first limit bytes are in use).
package common

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) = require(expression)
}

class GrowableBytes(@JvmField var data: ByteArray, @JvmField var limit: Int) {
    /** Empties the array down to limit bytes in use, making it larger if needed. */
    fun reset(limit: Int) {
        if (data.size < limit) data = ByteArray(limit)
        this.limit = limit
    }

    /** Makes the array hold at least size bytes, keeping its contents. */
    fun ensureCapacity(size: Int) {
        if (size > data.size) data = data.copyOf(size)
    }

    fun setLimit(limit: Int) {
        require(limit in 0..data.size)
        this.limit = limit
    }
}
