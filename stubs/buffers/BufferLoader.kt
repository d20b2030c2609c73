// Stand-in for the font-file mapping helper as emoji2's loader reaches it: hands on to androidx.core's
// TypefaceCompatUtil.mmap, which maps the file a content URI names (null when it can't be opened).
package buffers

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object BufferLoader {
    fun mapFile(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
