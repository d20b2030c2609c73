// Stand-in for a media3 upstream callback with the one call m() (which callback is unclear).
package H1

interface q_2 {
    fun m()
}
