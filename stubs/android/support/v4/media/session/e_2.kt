// Stand-in for a library helper under a short name: g() decodes a bitmap from a file descriptor.
package android.support.v4.media.session

import android.graphics.BitmapFactory
import java.io.FileDescriptor

object e_2 {
    @JvmStatic
    fun g(fd: FileDescriptor): Any? = BitmapFactory.decodeFileDescriptor(fd)
}
