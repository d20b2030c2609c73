// Stand-in for CameraX's IncorrectJpegMetadataQuirk: a device whose JPEGs carry broken metadata
// before the image data.
package jpegmeta

class JpegMetadataQuirk
