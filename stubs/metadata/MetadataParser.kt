// Stand-in for emoji2's metadata reader (package-private in emoji2): reads the emoji metadata list
// out of a mapped emoji font through emoji2's public MetadataRepo.create, which reads it the same way.
package metadata

import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.flatbuffer.MetadataList
import java.nio.ByteBuffer

object MetadataParser {
    fun parse(buffer: ByteBuffer): MetadataList = MetadataRepo.create(Typeface.DEFAULT, buffer).metadataList
}
