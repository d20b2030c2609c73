// Stand-in for CameraX's JpegMetadataCorrector: holds the device's JPEG-metadata quirk, or null.
package jpegquirk

import jpegmeta.JpegMetadataQuirk
import quirkset.QuirkSet

class JpegQuirkHolder(quirks: QuirkSet) {
    val quirk: Any? = quirks.get(JpegMetadataQuirk::class.java)
}
