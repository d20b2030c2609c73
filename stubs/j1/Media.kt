// Stand-in for media3's utilities: the handler that events are posted on (r_2), a byte array read
// from its start (n_2) and the timestamp adjuster (s_2).
package j1

import android.os.Handler

class r_2(private val handler: Handler) {
    /** Posts the runnable. */
    fun c(runnable: Runnable): Boolean = handler.post(runnable)
}

class n_2(private val data: ByteArray) {
    private var position = 0

    /** Reads one unsigned byte. */
    fun u(): Int = data[position++].toInt() and 0xFF

    /** Skips bytes. */
    fun H(count: Int) {
        position += count
    }

    /** The bytes left to read. */
    fun a(): Int = data.size - position

    /** Reads length bytes into target at offset. */
    fun f(target: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, position, target, offset, length)
        position += length
    }
}

class s_2
