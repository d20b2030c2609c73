/*
 * Background task with two jobs chosen by caseId. caseId 0 runs one disk bitmap cache command,
 * taken from the first execute argument, and any other caseId decodes every page image into that
 * cache. Cache commands synchronize on the DiskBitmapCache lock object and act on its DiskLruCache
 * field, so they cannot run at the same time as other code holding the same lock. The decode job
 * reads each model's original file, decodes it with EncryptAndDecryptFiles.decodeBitmaps, and
 * replaces the cached bitmaps under keys ending in -a or -b. Only caseId 1 does follow-up work on
 * the main thread, showing the slider list once decoding ends.
 */
package app.curl

import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.Log
import bitmap.cache.DiskBitmapCache
import com.jakewharton.disklrucache.DiskLruCache
import `in`.pellevia.pellevia_flutter.utils.EncryptAndDecryptFiles
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import storage.ImageFileStore
import java.io.IOException

class ImageDecodeTask(private val activity: CurlActivity, private val caseId: Int):AsyncTask<Any?, Any?, Any?>( ){
    override fun doInBackground(vararg p0: Any?): Any? {
        when (caseId) {
            0 -> {
                // The command must be an Int, or the cast throws. 0 clears the cache, and
                // TASK_START, TASK_PAUSE and TASK_DESTROY open, flush and close it; any other
                // value does nothing.
                val length = p0[0]

                val command = length as Int
                if (command == 0) {
                    val bitmapCache: DiskBitmapCache? = activity.diskCache
                    if (bitmapCache != null) {
                        synchronized(bitmapCache.lock) {
                            bitmapCache.initializing = true
                            val cache: DiskLruCache? = bitmapCache.diskCache
                            // Only an open cache is cleared. A delete failure is
                            // ignored and the cache is still reopened.
                            if (cache != null && !cache.isClosed) {
                                try {
                                    // Closes the cache and deletes the contents of its directory.
                                    cache.delete()
                                } catch (ignored: IOException) {
                                }
                                bitmapCache.diskCache = null
                                bitmapCache.openDiskCache()
                            }
                        }
                    }
                } else if (command == activity.TASK_START) {
                    // Start opens the cache without taking the lock.
                    if (activity.diskCache != null) {
                        activity.diskCache!!.openDiskCache()
                    }
                } else if (command == activity.TASK_PAUSE) {
                    val bitmapCache: DiskBitmapCache? = activity.diskCache
                    if (bitmapCache != null) {
                        synchronized(bitmapCache.lock) {
                            val cache: DiskLruCache? = bitmapCache.diskCache
                            if (cache != null) {
                                try {
                                    // Pause flushes pending journal writes. A failed flush is
                                    // ignored and the cache stays open.
                                    cache.flush()
                                } catch (ignored: IOException) {
                                }
                            }
                        }
                    }
                } else if (command == activity.TASK_DESTROY) {
                    val bitmapCache: DiskBitmapCache? = activity.diskCache
                    if (bitmapCache != null) {
                        synchronized(bitmapCache.lock) {
                            val cache: DiskLruCache? = bitmapCache.diskCache
                            if (cache != null) {
                                try {
                                    // Destroy closes only an open cache and then nulls the field;
                                    // if close throws, the field keeps the instance.
                                    if (!cache.isClosed) {
                                        cache.close()
                                        bitmapCache.diskCache = null
                                    }
                                } catch (ignored: IOException) {
                                }
                            }
                        }
                    }
                }

            }
            else -> {
                try {
                    Log.e(
                        "CurlActivity:",
                        ("inside ImageDecodeImage: " + activity.imageModels.size)
                    )
                    // modelList is emptied before decoding starts; this loop only fills the disk
                    // cache.
                    activity.modelList.clear()

                    for ((pos, obj) in activity.imageModels.withIndex()) {
                            Log.e(
                                "CurlActivity:",
                                ("inside ImageDecodeImage: " + activity.imageModels.get(pos))
                            )
                            // imageType is passed to the decoder. Type 3 is handled as yielding
                            // two bitmaps, and every other type as yielding one.
                            val model: SinglePageData = activity.imageModels.get(pos)
                            val indexText: Int = model.imageType
                            val fileExtension: String = model.extension
                            var filePath = model.imageName


                            // Models whose original file is missing are skipped, so their cache
                            // entries are left as they were.
                            val newFile =
                                if (ImageFileStore.getOriginalFile(
                                        activity,
                                        "$filePath$fileExtension"
                                    ).exists()
                                ) ImageFileStore.getOriginalFile(
                                    activity,
                                    "$filePath$fileExtension"
                                ) else null
                            if (newFile != null) {
                                val bitmap = EncryptAndDecryptFiles.decodeBitmaps(
                                    newFile,
                                    activity.contextActivity!!,
                                    indexText
                                )

                                // Type 3 stores both halves. For example, imageName page7 with
                                // extension .jpg becomes page7-a.jpg from bitmap[0] and
                                // page7-b.jpg from bitmap[1]. Each old entry is removed first so
                                // the new bitmap replaces it.
                                if (indexText == 3) {
                                    activity.diskCache?.removeBitmap("$filePath-a$fileExtension")
                                    activity.diskCache?.removeBitmap("$filePath-b$fileExtension")
                                    activity.diskCache?.addBitmapToCache(
                                        "$filePath-a$fileExtension",
                                        bitmap[0] as Bitmap
                                    )
                                    activity.diskCache?.addBitmapToCache(
                                        "$filePath-b$fileExtension",
                                        bitmap[1] as Bitmap
                                    )
                                } else {
                                    // For a single bitmap, the slot depends on imageCacheMap. If
                                    // its second entry in iteration order has the key filePath
                                    // plus extension, for example p1.png, the bitmap goes to
                                    // p1-b.png; otherwise it goes to p1-a.png. The map must hold
                                    // at least two entries for this lookup.
                                    val mapEntries: Set<Map.Entry<String, Boolean>> =
                                        CurlActivity.imageCacheMap.entries
                                    val entryArray: List<Map.Entry<String, Boolean>> =
                                        mapEntries.toList()
                                    val secondEntry: Map.Entry<String, Boolean> = entryArray[1]

                                    if (secondEntry.key == ("$filePath$fileExtension")) {
                                        activity.diskCache?.removeBitmap("$filePath-b$fileExtension")
                                        activity.diskCache?.addBitmapToCache(
                                            "$filePath-b$fileExtension",
                                            bitmap[0] as Bitmap
                                        )
                                    } else {
                                        activity.diskCache?.removeBitmap("$filePath-a$fileExtension")
                                        activity.diskCache?.addBitmapToCache(
                                            "$filePath-a$fileExtension",
                                            bitmap[0] as Bitmap
                                        )
                                    }
                                }

                            }

                            // Cancellation is checked after each image, so a cancel lets the
                            // current file finish first.
                            if (isCancelled) break

                    }
                    Log.e("Step", "4");



                    Log.e("Step", "7");
                } catch (e: OutOfMemoryError) {
                    // Out-of-memory and null-pointer errors end the loop and are only logged;
                    // images already stored stay cached.
                    Log.e(
                        "CurlActivity : ",
                        ("error : " + e.message)
                    )
                } catch (e: NullPointerException) {
                    Log.e(
                        "CurlActivity  : ",
                        ("error : 'int android.graphics.Bitmap.getWidth() : " + e.message)
                    )
                }

            }
        }
        // Both jobs return null, so onPostExecute receives null for every caseId.
        return null;
    }

    override fun onPostExecute(results: Any?) {
        when (caseId) {
            1 -> {
                // caseId 1 casts the null result to String? and then shows the slider list through
                // showRecyclerView2; other ids only call super.
                val result = results as String?
                super.onPostExecute(result)
                Log.e("CurlActivity", "ImageDecodeImage :: onPostExecute()")
                activity.showRecyclerView2()
            }
            else -> {
                val result = results

                super.onPostExecute(result)

            }
        }

    }
}
