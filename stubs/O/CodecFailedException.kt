// Stand-in for CameraX's ImageUtil.CodecFailedException: an image could not be encoded.
package O

class CodecFailedException(message: String) : Exception(message)
