// Stand-in for the listener of the tour library's showcase bubble: told of the taps on a bubble.
package N7

interface k {
    fun i(bubbleShowCase: h_2)

    fun l(bubbleShowCase: h_2)

    fun p(bubbleShowCase: h_2)

    fun q(bubbleShowCase: h_2)
}
