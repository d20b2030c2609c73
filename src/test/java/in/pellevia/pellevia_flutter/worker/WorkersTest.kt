/*
 * Runs the album workers outside WorkManager. create builds each worker through WorkManager's
 * default factory with hand-made WorkerParameters, and each test calls startWork and reads the
 * Result from its future. Before each test the database holds album A1 with three pages and a
 * jvt_files table marking which of them are downloaded, and the activities' static cache and
 * screen setting are reset. The download workers stay pending until a setPercent callback finds no
 * page of A1 left undownloaded, so tests mark rows downloaded before that callback. The update
 * worker posts to a local HttpServer set as the API base URL.
 */
package `in`.pellevia.pellevia_flutter.worker

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import org.robolectric.RuntimeEnvironment
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.ListenableFuture
import com.sun.net.httpserver.HttpServer
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import `in`.pellevia.pellevia_flutter.view.activity.MainActivity
import observers.ImageLoadListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import pellevia.db.AlbumDbHelper
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import pellevia.db.PelleviaSchema

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var db: SQLiteDatabase
    private var server: HttpServer? = null
    /**
     * A 1x1 bitmap handed to setPercent; no test reads its pixels.
     */
    private val page = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    @Before
    fun dartSideDatabase() {
        // Clears static state shared with other tests: the helper singleton, the activity's image
        // cache map and the screen display setting.
        AlbumDbHelper.instance = null
        CurlActivity.imageCacheMap.clear()
        MainActivity.screenDisplay = 0
        val file = context.getDatabasePath("pelleviaMobile.db").also { it.parentFile!!.mkdirs() }
        db = SQLiteDatabase.openOrCreateDatabase(file, null)
        PelleviaSchema.create(db)
        // Album A1: pages 11 (not downloaded, mode 0), 12 (not downloaded, mode 1), 13 (downloaded).
        val orders = listOf("11" to 0, "12" to 1, "13" to 0).joinToString(",", "[", "]") { (code, mode) ->
            """{"code":"o$code","image_type":2,"last_updated_at":1,"original_file_name":"$code.jpg","priority":1,
               "jvt_file_connectors":[{"code":"c$code","name":"$code","screen_display":0,
               "jvt_file":{"code":"$code","extension":".jpg","mode":$mode,"name":"$code","size":10}}]}"""
        }
        // Each order has image_type 2 and one connector whose file code is the page code, so page
        // 12 becomes file 12.jpg with mode 1.
        db.execSQL("INSERT INTO albums (code, orders) VALUES ('A1', ?)", arrayOf(orders))
        // Row 99 belongs to no page of A1, and the tests finish while it is still undownloaded, so
        // it never counts as pending for A1.
        db.execSQL("INSERT INTO jvt_files (code, mode, downloaded) VALUES ('11', 0, 0), ('12', 1, 0), ('13', 0, 1), ('99', 0, 0)")
    }

    @After
    fun close() {
        server?.stop(0)
        AlbumDbHelper.instance?.database?.close()
        db.close()
    }

    /**
     * Builds WorkManager input Data from key-value pairs, for example input("id" to "A1").
     */
    private fun input(vararg pairs: Pair<String, Any>) = Data.Builder().putAll(mapOf(*pairs)).build()

    /**
     * The workers see this change the next time a callback checks what is left.
     */
    private fun downloaded(code: String) = db.execSQL("UPDATE jvt_files SET downloaded = 1 WHERE code = ?", arrayOf(code))

    @Test
    fun getUnDownloadedImageUrlworkerEndsWith4WithoutStorageAnd1OnceTheAlbumsPagesAreAllDownloaded() {
        // Without storage the worker ends at once with update_image 4.
        val noStorage = start(context, GetUnDownloadedImageUrlworker::class.java.name, input("id" to "A1", "storage" to false))
        assertEquals(Data.Builder().putInt("update_image", 4).build(), (noStorage.get() as ListenableWorker.Result.Success).outputData)

        val name = GetUnDownloadedImageUrlworker::class.java.name
        val worker = create(context, name, input("id" to "A1", "page_status" to 2))
        val result = worker.startWork()
        val listener = worker as ImageLoadListener
        // A callback while 11 and 12 are still undownloaded leaves the result pending.
        listener.setPercent("11.jpg", page, 2)
        assertFalse(result.isDone)
        downloaded("11")
        downloaded("12")
        // 13 was already downloaded, so now no page of A1 is pending, and this callback ends the
        // work with update_image 1.
        listener.setPercent("12.jpg", page, 2)
        assertEquals(Data.Builder().putInt("update_image", 1).build(), (result.get() as ListenableWorker.Result.Success).outputData)
    }

    @Test
    fun asyncTaskWorkerBuildsTheMode0PagesBodyThenEndsWith1OnceAllAreDownloaded() {
        val name = `in`.pellevia.pellevia_flutter.asyncTask.GetUnDownloadedImageUrlWorker::class.java.name
        val worker = create(context, name, input("id" to "A1", "page_status" to 2))
        val result = worker.startWork()

        assertFalse(result.isDone)
        // The logged body lists only page 11: page 12 has mode 1, and page 13 is already
        // downloaded.
        assertEquals(listOf("[{\"id\":11,\"type\":2}]"), ShadowLog.getLogsForTag("imageIdsArray").map { it.msg })
        downloaded("11")
        (worker as ImageLoadListener).setPercent("11.jpg", page, 2)
        // Still pending, because page 12 is not downloaded yet.
        assertFalse(result.isDone)
        downloaded("12")
        worker.setPercent("12.jpg", page, 2)
        assertEquals(Data.Builder().putInt("update_image", 1).build(), (result.get() as ListenableWorker.Result.Success).outputData)
    }

    @Test
    fun asyncTaskWorkerWithTheDefaultStatusEndsAndItsCallbackTakesNoRowsAsNothingPending() {
        val name = `in`.pellevia.pellevia_flutter.asyncTask.GetUnDownloadedImageUrlWorker::class.java.name
        // No page_status is given, so the worker uses its default.
        val worker = create(context, name, input("id" to "A1"))
        val result = worker.startWork()
        (worker as ImageLoadListener).setPercent("11.jpg", page, 2)
        // With the default status, the first callback ends the work even though pages 11 and 12
        // are still undownloaded.
        assertTrue(result.isDone)
    }

    @Test
    fun updateAlbumImagesWorkerPostsTheAlbumAndEndsWithTheProgressTheApiReports() {
        val sent = SettableFuture.create<String>()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Keeps the form body the worker posted, to check after the result.
            createContext("/albums/update") { exchange ->
                sent.set(exchange.requestBody.readBytes().decodeToString())
                val reply = "{\"progress\":3}".toByteArray()
                exchange.sendResponseHeaders(200, reply.size.toLong())
                exchange.responseBody.use { it.write(reply) }
            }
            start()
        }
        MainActivity.apiBaseUrl = "http://127.0.0.1:${server!!.address.port}/"

        // album_id goes in as an Int and appears in the body as 7.
        val result = start(context, UpdateAlbumImagesWorker::class.java.name, input("album_id" to 7, "last_updated_at" to "2026-12-01"))

        // The progress from the JSON reply comes back as update_album.
        assertEquals(Data.Builder().putInt("update_album", 3).build(), (result.get(10, TimeUnit.SECONDS) as ListenableWorker.Result.Success).outputData)
        // The pairs are compared as a set, so their order in the body does not matter.
        assertEquals(setOf("album_id=7", "last_updated_at=2026-12-01"), sent.get().split('&').toSet())
    }

    companion object {
        /**
         * Starts a worker by its class name as WorkManager starts it: WorkManager's default factory
         * makes it with its input data, and startWork runs on the main thread. The launcher can call
         * this; the result comes through the returned future.
         */
        @JvmStatic
        fun start(context: Context, workerClassName: String, input: Data): ListenableFuture<ListenableWorker.Result> =
            create(context, workerClassName, input).startWork()

        /**
         * Each worker gets its own single-thread executor, used both as the background executor
         * and behind the task executor.
         */
        fun create(context: Context, workerClassName: String, input: Data): ListenableWorker {
            val background = Executors.newSingleThreadExecutor()
            // Progress and foreground updates complete at once with an already finished future.
            val done = { SettableFuture.create<Void>().apply { set(null) } }
            // Run attempt count 1 and generation 0, with no tags and default runtime extras.
            val params = WorkerParameters(
                UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, background,
                WorkManagerTaskExecutor(background), WorkerFactory.getDefaultWorkerFactory(),
                { _, _, _ -> done() }, { _, _, _ -> done() },
            )
            // The default factory makes no worker itself, so the fallback builds the class by name
            // from the Context and parameters; !! asserts that one was made.
            return WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(context, workerClassName, params)!!
        }
    }
}
