/*
 * Background worker. When the input key "storage" is true, which is the default, it reads rows for
 * the input "id" from the album database and builds a JSON body of {id, type 2} entries under
 * "image_ids". When "storage" is false, it completes at once with progress value 4. Completion
 * goes through a SettableFuture created in startWork, so startWork must run before
 * setPercent, which uses both the future and itemId. Any exception in startWork completes
 * the future with Failure.
 */
package `in`.pellevia.pellevia_flutter.worker

import pellevia.db.AlbumDbHelper
import jvt.ResourceCloser
import observers.ImageLoadListener
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.ListenableWorker.Result.Failure
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result.Success
import com.google.common.util.concurrent.ListenableFuture
import androidx.work.impl.utils.futures.SettableFuture
import com.google.gson.JsonArray
import com.google.gson.Gson
import com.google.gson.JsonObject

class GetUnDownloadedImageUrlworker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params), ImageLoadListener {

    private val dbHelper: AlbumDbHelper? = AlbumDbHelper.pool.getInstance(context)
    private var pageStatus: Int? = null
    private var itemId: String? = null
    var resultFuture: SettableFuture<ListenableWorker.Result>? = null
    private var useStorage: Boolean? = null

    companion object {
        /**
         * Wraps the percent under the key "update_image" in a Data. Both call sites pass fixed
         * values, 1 and 4.
         */
        fun buildProgressData(percent: Int): Data {
            val progressData = HashMap<String, Int>()
            progressData["update_image"] = percent
            val data = Data(progressData);
            Data.toByteArrayInternal(data)
            return data
        }
    }

    override fun setPercent(imageUrl: String, bmp: Bitmap, code: Int) {
        // The same query runs again on each callback. Only a callback that sees zero rows
        // completes the future with progress 1; all other callbacks just log.
        if (dbHelper!!.rawEmptyQuery(itemId!!).use { it.count } == 0) {
            Log.e("GetUnDownloadedImageUrlworker :", "inside setPercent if")
            resultFuture!!.set(Success(buildProgressData(1)));
        }
        else{
            Log.e("GetUnDownloadedImageUrlworker :", "inside setPercent if else")
        }
        return;
    }

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        resultFuture = SettableFuture.create()
        pageStatus = inputData.getInt("page_status", 0)
        itemId = inputData.getString("id")
        useStorage = inputData.getBoolean("storage", true)
        Log.e("GetUnDownloadedImageUrlworkerStorage ", useStorage.toString())
        try {
            if (useStorage!!) {
                loadUnDownloadedImageIds()
            } else {

                    resultFuture!!.set(Success(buildProgressData(4)));

            }

        } catch (e: Exception) {

            resultFuture!!.set(Failure());
        }
        return resultFuture!!;
    }

    fun loadUnDownloadedImageIds() {
        val unsyncedIdsCursor = dbHelper!!.rawEmptyQuery(itemId!!)
        val imageIds = JsonArray()
        val object1 = JsonObject()
        // With no rows, object1 stays empty, and the serialized body is "{}" with no image_ids
        // key.
        if (unsyncedIdsCursor.count > 0) {
            if (unsyncedIdsCursor.moveToFirst()) {
                do {
                    val object2 = JsonObject()
                    object2.addProperty("id", unsyncedIdsCursor.getInt(unsyncedIdsCursor.getColumnIndex("code")))
                    object2.addProperty("type", 2)
                    imageIds.add(object2)
                } while (unsyncedIdsCursor.moveToNext())
                object1.add("image_ids", imageIds)
            }
        }
        unsyncedIdsCursor.close()
        val api_params = Gson().fromJson(
                object1.toString(),
                ResourceCloser::class.java
        )

        Log.e("GetUnDownloadedImageUrlworker 1 ", "null   "+pageStatus.toString() + "  " + itemId + " ")
    }
}
