/*
 * Downloads one image to where the album screen reads it (ImageFileStore.getOriginalFile) and
 * reports it back through a DownloadRequest. run calls downloadFile, which checks connectivity.
 * When that file is absent, it fetches the image host (MainActivity.cdnBaseUrl) plus the name without its extension,
 * re-encodes the decoded bitmap according to the extension and writes it. On success run copies
 * imageUrl, bitmap and index into task, and task goes to DownloadManager.serialExecutor either
 * way. context, imageUrl and task must all be set before run.
 */
package app.download

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.StrictMode
import android.util.Log

import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity

import pellevia.db.AlbumDbHelper
import app.log.AppLogger
import app.model.ApiResponse
import network.ApiService
import app.util.RetryPolicy
import storage.ImageFileStore

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap

class DownloadTask : Runnable {
    lateinit var context: Context
    var index: Int = 0
    /**
     * Expected to contain a dot: for "a/b.jpg" the extension is "jpg" and the request path is the
     * base URL + "/a/b".
     */
    var imageUrl: String? = null
    var bitmap: Bitmap? = null
    var task: DownloadRequest? = null

    fun downloadFile(): Boolean {
        try {
            val connectivityManager =
                (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            // With no active network, downloadFile returns false before any file or database work.
            val networkInfo: NetworkInfo = connectivityManager.activeNetworkInfo ?: return false
            if (!networkInfo.isConnectedOrConnecting) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        // Gives bitmap a non-null value before any download, so run can still store it when the
        // cached file already exists and nothing is decoded.
        bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        val albumDb = AlbumDbHelper(context)
        AppLogger.log("DownloadTask : ImageUrl", imageUrl!!)
        // The album screen reads its pages from this file (CurlActivity.setPercent, loadModelList).
        val file = try {
            ImageFileStore.getOriginalFile(context, imageUrl!!)
        } catch (e: IOException) {
            return false
        }
        file.parentFile?.mkdirs()
        var inputStream: InputStream?
        val originalName: String? = imageUrl!!.substring(imageUrl!!.lastIndexOf(".")
            .plus(1), imageUrl!!.length)
        val urlOriginalName: String? =
            imageUrl!!.substring(0, imageUrl!!.lastIndexOf("."))
        try {
            // Permits network and disk access on the calling thread under StrictMode.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            val urlString = MainActivity.cdnBaseUrl.trimEnd('/') + "/" + urlOriginalName
            AppLogger.log("DownloadTask UrlString", "$urlString : $imageUrl -- 2")
            val url = URL(urlString)
            // An existing cache file skips the network entirely and counts as success.
            if (!file.exists()) {
                val conn = url.openConnection() as HttpURLConnection
                AppLogger.log(
                    "DownloadImagesAsyncTast : ",
                    "RESPONSE code : " + conn.responseCode + ""
                )
                if (conn.responseCode != HttpURLConnection.HTTP_FORBIDDEN && conn.responseCode != HttpURLConnection.HTTP_NOT_FOUND) {
                    // The first connection is used only for its response code; this second one
                    // fetches the body.
                    val conn1 = url.openConnection() as HttpURLConnection
                    conn1.doInput = true
                    conn1.connect()
                    inputStream = conn1.inputStream
                    if (inputStream != null) {
                        // If decoding fails, bitmap becomes null, the matching compress call
                        // throws, and the generic catch returns false.
                        bitmap = BitmapFactory.decodeStream(inputStream)
                        inputStream.close()
                    }
                    conn.disconnect()
                    val bos = ByteArrayOutputStream()
                    // The file extension picks the output format, always at quality 100.
                    if (originalName.equals("jpg", true) || originalName.equals(
                            "jpeg",
                            true
                        )
                    ) {
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    } else if (originalName.equals("png", true)) {
                        bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, bos)
                    } else if (originalName.equals("webp", true)) {
                        bitmap!!.compress(Bitmap.CompressFormat.WEBP, 100, bos)
                    }
                    // The file is made only once the image is encoded, so a failed decode leaves
                    // no empty file that would count as downloaded next time.
                    FileOutputStream(file).use { fout -> fout.write(bos.toByteArray()) }

                    // The URL is recorded in the map only after the file has been written and
                    // closed.
                    CurlActivity.imageCacheMap[imageUrl!!] = true
                } else if (conn.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    AppLogger.log("DownloadTask :", "inside else if(404) image url : $urlString")
                    setUndownloadStatus2(albumDb, imageUrl!!)
                    return false
                } else if (conn.responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    AppLogger.log("DownloadTask :", "inside else if(403) image url : $urlString")
                    setUndownloadStatus2(albumDb, imageUrl!!)
                    sendSlackNotification()
                    return false
                }
            }
            AppLogger.log("DownloadTask :", "downloadFile() : step 10")
        } catch (error: OutOfMemoryError) {
            Log.e("OutOfMemoryError : ", error.message.toString())
            setUndownloadStatus2(albumDb, imageUrl!!)
            return false
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Sends a slack notification for a blocked image (HTTP 403).
     */
    fun sendSlackNotification() {
        val apiRequest = HashMap<String, String>()
        apiRequest["type"] = "3"
        // Sent through the app's API client with RetryPolicy(5); no result is read here.
        ApiService(context).post(
            "slack-notify",
            apiRequest,
            ApiResponse::class.java,
            RetryPolicy(5)
        )
    }

    /**
     * Sets downloaded to 0 on every jvt_files row whose name equals file, passing the name as a
     * bound argument.
     */
    fun setUndownloadStatus2(albumDb: AlbumDbHelper, file: String) {
        val values = ContentValues()
        values.put("downloaded", 0)
        val whereArgs = arrayOf(file)
        albumDb.database.update("jvt_files", values, "name=?", whereArgs)
        Log.e("DownloadTask :", "inside setUndownloadStatus() originalName : $file")
    }

    /**
     * Only a successful download overwrites key, data and extra. task is always queued on the
     * serial executor, so the request runs there whether or not the download succeeded.
     */
    override fun run() {
        val downloadStatus = downloadFile()
        if (downloadStatus) {
            task!!.key = imageUrl
            task!!.data = bitmap!!
            task!!.extra = index
        }
        DownloadManager.serialExecutor.execute(task!!)
    }
}
