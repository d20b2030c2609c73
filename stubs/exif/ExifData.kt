// Stand-in for CameraX's Exif: the EXIF read from an image, over androidx's ExifInterface.
package exif

import androidx.exifinterface.media.ExifInterface

class ExifData(val exifInterface: ExifInterface)
