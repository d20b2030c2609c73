// Stand-in for CameraX's non-blocking image analyzer: the image being analysed, the latest image
// waiting behind it, both under its lock; analysing an image is the analyzer's own part.
package base

import E.c0_2

abstract class LatestImageAnalyzer {
    val lock = Any()
    var postedImage: c0_2? = null
    var cachedImage: c0_2? = null

    abstract fun analyze(image: c0_2)
}
