// Stand-in for the tour library's showcase bubble; nothing is drawn here, so closing it (a) and
// ending its sequence (b) have nothing to do.
package N7

open class h_2 {
    fun a() {}

    fun b() {}
}
