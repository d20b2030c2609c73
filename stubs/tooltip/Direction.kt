// Stand-in for the tour library's arrow positions: the side of the anchor a bubble points from.
package tooltip

enum class Direction { LEFT, TOP, RIGHT, BOTTOM }
