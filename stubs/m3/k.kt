// Stand-in for ReLinker's ZipFileInZipEntry: an open APK (b) and the library's entry in it (c).
package m3

import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class k(kind: Int, flag: Boolean) {
    @JvmField
    var b: ZipFile? = null

    @JvmField
    var c: ZipEntry? = null
}
