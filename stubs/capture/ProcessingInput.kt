// Stand-in for CameraX's Image2JpegBytes.In: a captured image's packet and the JPEG quality asked for.
package capture

import processing.ImagePacket

class ProcessingInput(val packet: ImagePacket, val jpegQuality: Int)
