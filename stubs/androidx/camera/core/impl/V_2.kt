// Stand-in for CameraX's ImageReaderProxy under its short name: the latest image it holds, if any.
package androidx.camera.core.impl

import E.ImageProxy

interface V_2 {
    fun acquireLatestImage(): ImageProxy?
}
