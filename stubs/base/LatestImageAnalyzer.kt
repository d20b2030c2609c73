// Stand-in for CameraX's non-blocking image analyzer: the image being analysed, the latest image
// waiting behind it, both under its lock; analysing an image is the analyzer's own part.
package base

import E.ImageProxy

abstract class LatestImageAnalyzer {
    val lock = Any()
    var postedImage: ImageProxy? = null
    var cachedImage: ImageProxy? = null

    abstract fun analyze(image: ImageProxy)
}
