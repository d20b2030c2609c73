// Stand-in for CameraX's ImageUtil.CodecFailedException: an image could not be encoded.
package O

class a_2(message: String) : Exception(message)
