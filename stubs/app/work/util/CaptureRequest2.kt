// Stand-in for CameraX's MetadataImageReader: keeps the images its source readers hand in (counted
// in pendingCount) and gives out the latest, closing older ones.
package app.work.util

import E.ImageProxy
import androidx.camera.core.impl.V_2

class CaptureRequest2 : V_2 {
    val lock = Any()
    var pendingCount = 0
    private val images = ArrayDeque<ImageProxy>()

    fun onImageIncoming(reader: V_2) {
        val image = reader.acquireLatestImage() ?: return
        synchronized(lock) { images.addLast(image) }
    }

    override fun acquireLatestImage(): ImageProxy? = synchronized(lock) {
        val latest = images.removeLastOrNull()
        images.forEach { it.close() }
        images.clear()
        latest
    }
}
