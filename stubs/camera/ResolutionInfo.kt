// Stand-in for CameraX's ResolutionInfo: a use case's resolution, crop rect and rotation, equal to
// another with the same three values.
package camera

import android.graphics.Rect
import android.util.Size

data class ResolutionInfo(val resolution: Size, val cropRect: Rect, val rotationDegrees: Int)
