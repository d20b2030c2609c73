// Stand-in for media3's HLS playlist pieces: the parser factory (p_2), the multivariant and media
// playlists (l, i_2) and the playlist parser (o_2), made with the playlists it parses against.
package u1

import H1.r_2

interface p_2 {
    fun e(multivariantPlaylist: l?, previousPlaylist: i_2?): r_2
    fun j(): r_2
}

class l

class i_2

class o_2(@JvmField val multivariantPlaylist: l?, @JvmField val previousPlaylist: i_2?) : r_2
