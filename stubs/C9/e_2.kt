// Stand-in for media3's DefaultHlsPlaylistParserFactory: j() gives a parser with no playlists.
package C9

class e_2 {
    fun j(): H1.r_2 = u1.o_2(null, null)
}
