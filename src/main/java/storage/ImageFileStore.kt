/*
 * Where the album's image and music files are kept: the originals that the Flutter side stores in
 * its documents directory (<dataDir>/app_flutter), and the copies that DownloadTask downloads into
 * cacheDir/<MainActivity.appKey>.
 */
package storage

import android.content.Context
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import java.io.File

object ImageFileStore {
    fun getOriginalFile(context: Context, fileName: String): File =
        File(File(context.applicationInfo.dataDir, "app_flutter"), fileName)

    fun getPreviewFile(context: Context, fileName: String): File =
        File(File(context.cacheDir, MainActivity.appKey), fileName)
}
