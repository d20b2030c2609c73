/*
 * Runs as WorkManager work: startWork reads page_status, id and storage from the input data and
 * returns resultFuture, which setPercent, through ImageLoadListener, may complete later. With
 * storage false the future succeeds at once with update_image 4. With storage true it stays unset
 * while logEventCoverImages (status 0) or collectImageIds (any other status) runs, and only
 * setPercent or a thrown exception sets it. resultFuture is state shared by both entry points, so
 * setPercent relies on startWork having created it first.
 */
package `in`.pellevia.pellevia_flutter.asyncTask

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.util.Log
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import observers.ImageLoadListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import pellevia.db.AlbumDbHelper
import jvt.ResourceCloser

/**
 * Work whose result is delivered through resultFuture; it also implements ImageLoadListener so
 * that setPercent can complete the same future later.
 */
class GetUnDownloadedImageUrlWorker(private val context: Context, params: WorkerParameters) :
    ListenableWorker(context, params), ImageLoadListener {
    /**
     * Built once per worker from its context; every database query in this class goes through it.
     */
    private val dbHelper: AlbumDbHelper = AlbumDbHelper(context)
    private var recordId: String? = null
    private var pageStatus: Int? = null
    private var useStorage: Boolean? = null
    /**
     * A new future is created on each startWork call; setPercent completes this same instance.
     */
    private var resultFuture: SettableFuture<Result>? = null

    override fun startWork(): ListenableFuture<Result> {
        resultFuture = SettableFuture.create()
        // A missing key gives 0, which sends storage-enabled work to logEventCoverImages.
        pageStatus = inputData.getInt("page_status", 0)
        recordId = inputData.getString("id")

        // Defaults to true, so only an explicit false takes the immediate-success branch.
        useStorage = inputData.getBoolean("storage", true)

        Log.e("GetUnDownloadedImageUrlworkerStorage ", useStorage.toString())

        return try {
            if (useStorage!!) {
                // getInt never yields null, so in practice this test reduces to status 0.
                if (pageStatus != null && pageStatus == 0) {
                    logEventCoverImages()
                } else {
                    collectImageIds()
                }
            } else {
                resultFuture!!.set(Result.success(createUpdateData(4)))
            }
            // On the storage branches the future returns unset, and completion depends on a later
            // setPercent call.
            resultFuture as ListenableFuture<Result>
        } catch (e: Exception) {
            // Any exception from the branches, including the size check inside createUpdateData,
            // becomes a failed result.
            resultFuture!!.set(Result.failure())
            resultFuture as ListenableFuture<Result>
        }
    }

    /**
     * For status 2 builds an image_ids array of {id: code, type: 2} entries, and for status 1
     * attaches an empty array; the JSON is converted through Gson and only logged.
     */
    private fun collectImageIds() {
        val status = pageStatus!!
        val id = recordId!!
        val imageIdsArray = JsonArray()
        val jsonImageIds = JsonObject()
        // Only statuses 2 and 3 query pending rows for the record id.
        val cursor: Cursor? = if (status == 2 || status == 3) { //FROM CurlActivity
            dbHelper.rawEmptyQuery(id)
        } else {
            null
        }
        Log.e("DownloadTempImages", cursor!!.count.toString())

        if (status == 1) { //FROM EventDetailsActivity
            Log.e("DownloadTempImages", "FromEventDetailsActivity")
            val eventCursor = dbHelper.database.rawQuery("", null)
            if (eventCursor.count > 0) {
                eventCursor.moveToFirst()
            }
            jsonImageIds.add("image_ids", imageIdsArray)
        }

        if (status == 2) { //FROM CurlActivity
            Log.e("FromCurlActivity", "FromCurlActivity")
            // Example: rows (mode 0, code 5) and (mode 1, code 7) give [{"id":5,"type":2}], since
            // only mode-0 rows are collected.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val mode = cursor.getInt(cursor.getColumnIndex("mode"))
                    if (mode == 0) {
                        val imageIdsData = JsonObject()
                        imageIdsData.addProperty("id", cursor.getInt(cursor.getColumnIndex("code")))
                        imageIdsData.addProperty("type", 2)
                        imageIdsArray.add(imageIdsData)
                    }
                } while (cursor.moveToNext())
                Log.e("imageIdsArray", imageIdsArray.toString())

                // Attached only when the cursor had rows; otherwise jsonImageIds stays an empty
                // object.
                jsonImageIds.add("image_ids", imageIdsArray)
            }
        }

        cursor.close()
        val imageIdsData = Gson().fromJson(jsonImageIds.toString(), ResourceCloser::class.java)
        Log.e("GetUnDownloadedImageUrlworker 1 ", "$imageIdsData   $pageStatus  $recordId ")
    }

    /**
     * Statuses 8 and 4 are ignored. For 2 or 3, rows are queried again; other statuses query none.
     * An empty or absent result succeeds with update_image 1, and a non-empty one leaves the future
     * unset for a later call.
     */
    override fun setPercent(imageUrl: String, bmp: Bitmap, listSize: Int) {
        if (!(pageStatus == 8 || pageStatus == 4)) {
            var pendingImagesCursor: Cursor? = null
            if (pageStatus == 2 || pageStatus == 3) {
                pendingImagesCursor = dbHelper.rawEmptyQuery(recordId!!)!!
            }
            if (pendingImagesCursor == null || pendingImagesCursor.count == 0) {
                Log.e("GetUnDownloadedImageUrlworker :", "inside setPercent if")
                // Only the first set on a SettableFuture takes effect, so later calls after
                // completion change nothing.
                resultFuture!!.set(Result.success(createUpdateData(1)))
            }else{
                Log.e("GetUnDownloadedImageUrlworker :", "inside setPercent if else")
            }
            pendingImagesCursor?.close()
        }
    }

    /**
     * Dumps every row of the query to the log and closes the cursor; it sets no result.
     */
    private fun logEventCoverImages() {
        val cursor = dbHelper.database.rawQuery("", null)
        Log.e(
            "GetUnDownloadedImageUrlworker :",
            "startEventCoverImages() :: " + DatabaseUtils.dumpCursorToString(cursor)
        )
        cursor.close()
    }

    companion object {
        /**
         * Wraps the status under the single key update_image, e.g. createUpdateData(4) gives
         * {update_image: 4}.
         */
        fun createUpdateData(status: Int): Data {
            val localData: MutableMap<String, Any> = HashMap()
            localData["update_image"] = status
            val outputData = Data(localData)
            // Throws if the serialized data exceeds the allowed size
            Data.toByteArrayInternal(outputData)
            return outputData
        }
    }
}
