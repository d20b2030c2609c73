// Stand-in for the tour library's showcase bubble; nothing is drawn by this one, so closing it (a)
// and ending its sequence (b) have nothing to do (tooltip.HoverPopupController draws one and closes
// it).
package N7

open class h_2 {
    open fun a() {}

    fun b() {}
}
