// Stand-in for CameraX's transform helpers: an empty default crop rectangle.
package app.common

import android.graphics.Rect

object RenderDefaults {
    val defaultRect = Rect()
}
