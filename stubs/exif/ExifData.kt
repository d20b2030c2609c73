// Stand-in for CameraX's Exif: the EXIF read from an image, over androidx's ExifInterface.
package exif

import exifreader.ExifParser

class ExifData(val exifInterface: ExifParser)
