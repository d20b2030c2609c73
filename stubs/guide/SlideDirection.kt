// Stand-in for the tour library's slide direction: the side of its target a step's bubble shows on.
package guide

enum class SlideDirection { LEFT, RIGHT }
