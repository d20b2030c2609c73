/*
 * Worker that posts the input "album_id" and "last_updated_at" to the "albums/update" endpoint
 * through ApiService. It hands a FileCallback the app_flutter directory under the app's data
 * dir. startWork returns its SettableFuture at once; reportProgress completes it later with the
 * value under "update_album", or it completes immediately with Failure if sending throws.
 */
package `in`.pellevia.pellevia_flutter.worker

import A6.FileCallback
import D5.PathUtils
import pellevia.db.AlbumDbHelper
import G7.StreamUtils
import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.ListenableWorker.Result.Failure
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result.Success
import network.ApiService
import com.google.common.util.concurrent.ListenableFuture
import androidx.work.impl.utils.futures.SettableFuture
import java.io.File

class UpdateAlbumImagesWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    val dao = AlbumDbHelper.pool.getInstance(context)
    var resultFuture: SettableFuture<ListenableWorker.Result>? = null
    override fun startWork(): ListenableFuture<ListenableWorker.Result> {

        val fDir = this.applicationContext;
        val cacheLocation = File(PathUtils.join(fDir.applicationInfo.dataDir, "/app_flutter"))

        resultFuture = SettableFuture.create();
        try {
            Log.e("UpdateEventDetailsWorker 1", "UpdateEventDetailsWorker")
            val callApi = ApiService(fDir)
            val apiParams : HashMap<String, String> = HashMap()

            // A missing album_id becomes "0". A missing last_updated_at becomes the text "null"
            // through string templating.
            apiParams.put("album_id","${inputData.getInt("album_id", 0)}")
            apiParams.put("last_updated_at","${inputData.getString("last_updated_at")}")
            callApi.post(
                    "albums/update",
                    apiParams,
                    StreamUtils::class.java,
                    FileCallback(this, cacheLocation)
            )
            return resultFuture!!


        } catch (e: Exception) {
            Log.e("UpdateEventDetailsWorker 2", "${e.message}")
            resultFuture!!.set(Failure());
            return resultFuture!!;
        }
    }

    fun reportProgress(progress: Int) {

        val progressData = HashMap<String, Int>()
        progressData["update_album"] = progress
        var k = Data(progressData);
        Data.toByteArrayInternal(k)
        // Requires startWork to have run first; otherwise resultFuture is null and !! throws.
        resultFuture!!.set(Success(k));
    }
}
