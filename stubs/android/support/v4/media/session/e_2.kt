// Stand-in for library helpers merged under the short name e_2: g() decodes a bitmap from a file
// descriptor; p() (CameraX's Threads) tells whether the caller runs on the main thread, and e()
// fails when it does not.
package android.support.v4.media.session

import android.graphics.BitmapFactory
import android.os.Looper
import java.io.FileDescriptor

object e_2 {
    @JvmStatic
    fun g(fd: FileDescriptor): Any? = BitmapFactory.decodeFileDescriptor(fd)

    @JvmStatic
    fun p(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun e() = check(p()) { "Not in application's main thread" }
}
