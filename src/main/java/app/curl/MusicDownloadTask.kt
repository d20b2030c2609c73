/*
 * Downloads one file from the CDN into the app cache on an AsyncTask worker thread, then hands it
 * to CurlActivity on the main thread. The public constructor that is called fixes mode, and both
 * doInBackground and onPostExecute switch on it. Mode 0 passes the saved path to playFromLocale.
 * Mode 1 colors studioLogo from MainActivity.studioLogoBackgroundColor, decodes the file into
 * diskCache under "studio-logo" and shows the bitmap read back from there. The URL joins
 * MainActivity.cdnBaseUrl to musicName, and the folder depends on MainActivity.studioId, so both
 * must be set before execute.
 */
package app.curl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.AsyncTask
import android.os.StrictMode
import android.util.Log
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Mode 0 fetches "<musicName>.mp3" and plays it; mode 1 fetches musicName followed by fileSuffix
 * and shows it as the studio logo. Both modes store the file under cacheDir/studioId, and
 * the result is true when the file already exists or the copy finishes.
 */
class MusicDownloadTask private constructor(
    private val mode: Int,
    private val activity: CurlActivity,
    private val musicName: String?,
    private val fileSuffix: String?,
) : AsyncTask<String, Void, Boolean>() {

    /**
     * Mode 0 never uses fileSuffix to name the file. It appends ".mp3" itself.
     */
    constructor(curlActivity: CurlActivity, musicName: String) : this(
        0,
        curlActivity,
        musicName,
        "",
    )

    /**
     * albumMusicName is both the remote path and the start of the local name, so the file is saved
     * as albumMusicName followed by logoExtension.
     */
    constructor(curlActivity: CurlActivity, albumMusicName: String?, logoExtension: String?) : this(
        1,
        curlActivity,
        albumMusicName,
        logoExtension,
    )

    /**
     * Runs on the worker thread and returns true as soon as the local file exists, so each file is
     * fetched at most once per studio folder. False comes from a 403 reply or from any exception.
     */
    public override fun doInBackground(vararg params: String): Boolean {
        when (mode) {
            0 -> {
                val folder =
                    File(activity.cacheDir?.toString(), MainActivity.studioId)
                if (!folder.exists()) folder.mkdir()
                val mp3Location = File(folder, "/")
                if (!mp3Location.exists()) mp3Location.mkdir()

                // trimEnd drops trailing slashes so exactly one slash joins the parts: "cdn/" and
                // "song" give "cdn/song". The remote name gets no ".mp3", which is added only to
                // the local file name.
                val urlPath = StringBuilder().append(MainActivity.cdnBaseUrl.trimEnd('/'), "/").append(musicName).toString()
                Log.e("CurlActivity : ", "DownloadAlbumMusic()  $musicName :: $urlPath ")

                val local = File(mp3Location, "${musicName}.mp3")
                try {
                    // Lifts every StrictMode thread check on this worker thread before the network
                    // and disk calls below.
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
                    if (local.exists()) {
                        return true
                    } else {
                        val url = URL(urlPath)
                        Log.e("CurlActivity : ", "DownloadAlbumMusic() inside if() $fileSuffix ")
                        // Reading responseCode sends the request. On 403 the activity's
                        // sendSlackNotify is called and false is returned without writing a file.
                        val conn = url.openConnection() as HttpURLConnection
                        if (conn.responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            if (conn.responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                activity.sendSlackNotify()
                                return false
                            } else {
                                return false
                            }
                        } else {
                            // The probe connection is closed and a second GET fetches the body, so
                            // each download costs two requests. Any other error status, such as
                            // 404, still reaches the copy, where getInputStream throws and the
                            // catch leads to false.
                            conn.disconnect()
                            val u = url.openConnection() as HttpURLConnection
                            u.requestMethod = "GET"
                            u.doInput = true
                            u.connect()
                            Log.e("CurlActivity: ", "AUDIO: ${u.inputStream}")
                            val input = u.inputStream
                            // use closes both streams even when the copy throws; the catch then
                            // deletes the partial file.
                            input.use { inputs ->
                                FileOutputStream(local).use { output ->
                                    inputs.copyTo(output, bufferSize = 1024)
                                }
                            }
                            return true
                        }
                    }
                } catch (e: Exception) {
                    Log.e("Exception 1: ", "${e.message}  $local")
                    // A copy cut off partway leaves a partial file, which would count as
                    // downloaded next time.
                    local.delete()
                }
                // Reached only after an exception, since every other path returns inside the try.
                return false
            }

            else -> {
                // Any mode other than 0 lands here. It differs from mode 0 only in the local name
                // and in sending no notification on 403.
                val music =
                    File(activity.cacheDir?.toString(), MainActivity.studioId)
                if (!music.exists()) music.mkdir()
                val musicFolder = File(music, "/")
                if (!musicFolder.exists()) musicFolder.mkdir()

                val urlPath = StringBuilder().append(MainActivity.cdnBaseUrl.trimEnd('/'), "/").append(musicName).toString()
                Log.e("CurlActivity : ", "DownloadAlbumMusic()  $musicName :: $urlPath ")

                // StringBuilder.append writes a null as "null", so a null musicName or fileSuffix
                // becomes part of the file name.
                val local = File(musicFolder, StringBuilder().append(musicName, fileSuffix).toString())
                try {
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
                    if (local.exists()) {
                        return true
                    } else {
                        val url = URL(urlPath)
                        Log.e("CurlActivity : ", "DownloadAlbumMusic() inside if()  ")
                        val conn = url.openConnection() as HttpURLConnection
                        if (conn.responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            if (conn.responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                return false
                            } else {
                                return false
                            }
                        } else {
                            conn.disconnect()
                            val u = url.openConnection() as HttpURLConnection
                            u.requestMethod = "GET"
                            u.doInput = true
                            u.connect()
                            Log.e("CurlActivity: ", "AUDIO: ${u.inputStream}")
                            val input = u.inputStream
                            input.use { inputs ->
                                FileOutputStream(local).use { output ->
                                    inputs.copyTo(output, bufferSize = 1024)
                                }
                            }
                            return true
                        }
                    }
                } catch (e: Exception) {
                    Log.e("Exception 1: ", "${e.message}  $local")
                    // A copy cut off partway leaves a partial file, which would count as
                    // downloaded next time.
                    local.delete()
                }
                return false
            }
        }
    }

    /**
     * Runs on the main thread. The !! on result throws for null, and the surrounding catch
     * swallows that, so a null result acts like false.
     */
    public override fun onPostExecute(result: Boolean?) {
        when (mode) {
            0 -> {
                val success = result
                super.onPostExecute(success)
                try {
                    if (success!!) {
                        val musicPath =
                            File(File(activity.cacheDir?.toString(), MainActivity.studioId), "${musicName}.mp3").absolutePath
                        activity.playFromLocale(musicPath)
                    }
                } catch (e: Exception) {
                }
            }

            else -> {
                val success = result
                val activity = activity
                super.onPostExecute(success)
                try {
                    if (success!!) {
                        // parseColor needs six or eight hex digits after the "#". A bad stored
                        // value throws, and the outer catch logs it and skips the rest of the logo
                        // update.
                        activity.activityCurlLandscapeBinding.studioLogo.setBackgroundColor(Color.parseColor("#" + MainActivity.studioLogoBackgroundColor))
                        // When diskCache is null the decode is skipped, and the !! below then
                        // throws, which leads to the black placeholder.
                        if (activity.diskCache != null) {
                            activity.diskCache!!.addBitmapToCache("studio-logo", BitmapFactory.decodeFile(File(File(activity.cacheDir?.toString(), MainActivity.studioId), "$musicName$fileSuffix").absolutePath))
                        }
                        try {
                            activity.activityCurlLandscapeBinding.studioLogo.setImageBitmap(activity.diskCache!!.getBitmapFromDiskCache("studio-logo"))
                        } catch (e: IllegalStateException) {
                            // Both catches draw the same opaque black 320 by 426 bitmap as a
                            // placeholder for the logo.
                            val defaultBitmap: Bitmap = Bitmap.createBitmap(320, 426, Bitmap.Config.ARGB_8888)
                            val myCanvas = Canvas(defaultBitmap)
                            val paint = Paint()
                            paint.color = Color.BLACK
                            myCanvas.drawRect(0f, 0f, 320f, 426f, paint)
                            activity.activityCurlLandscapeBinding.studioLogo.setImageBitmap(defaultBitmap)
                        } catch (e: Exception) {
                            // Any other failure, including the null diskCache case, gets the same
                            // placeholder.
                            val defaultBitmap: Bitmap = Bitmap.createBitmap(320, 426, Bitmap.Config.ARGB_8888)
                            val myCanvas = Canvas(defaultBitmap)
                            val paint = Paint()
                            paint.color = Color.BLACK
                            myCanvas.drawRect(0f, 0f, 320f, 426f, paint)
                            activity.activityCurlLandscapeBinding.studioLogo.setImageBitmap(defaultBitmap)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("Exception 1: ", "${e.message}")
                }
            }
        }
    }
}
