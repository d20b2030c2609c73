// Stand-in for media3's OggSeeker: the seek map of an Ogg stream (f), the next position to read
// while seeking (g) and the start of a seek (h).
package g2

import L1.A_2
import L1.k

interface f_2 {
    fun f(): A_2

    fun g(input: k): Long

    fun h(position: Long)
}
