// Stand-in for CameraX's Packet: image data (an ImageProxy or JPEG bytes) with its EXIF, format,
// size, crop rect, rotation, sensor-to-buffer transform and capture result.
package processing

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import exif.ExifData

class ImagePacket(
    val data: Any, val exif: ExifData?, val format: Int, val size: Size, val cropRect: Rect,
    val rotationDegrees: Int, val sensorToBufferTransform: Matrix, val cameraCaptureResult: Any?,
)
