// Stand-in for a holder of an overlay's state (its library is unclear).
package overlay

fun interface OverlayHost {
    fun setState(state: Int)
}
