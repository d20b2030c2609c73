// Stand-in for media3's Format (its sample MIME type), MimeTypes.isImage and C.UUID_NIL.
package media

import java.util.UUID

class SessionConfig(@JvmField val mimeType: String?)

object MimeUtil {
    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType != null && mimeType.substringBefore('/') == "image"
}

object Uuids {
    @JvmField
    val DEFAULT = UUID(0L, 0L)
}
