/*
 * Checks that DownloadManager's shared thread pool runs download work off the main thread, and
 * that serialExecutor hands each callback to the main looper as its own task, in the order it was
 * posted. One pool task posts three page deliveries and counts down a latch. The test then drives
 * the paused main looper by hand and watches the pages arrive one at a time.
 */
package app.download

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    @Test
    fun downloadsRunOnThePoolAndTheirCallbacksOnTheMainThreadInOrder() {
        val pool = DownloadManager.instance.threadPool
        assertTrue(pool.corePoolSize > 0)
        assertEquals(DownloadManager.poolSize, pool.maximumPoolSize)

        // This list is synchronized because a pool thread appends to it while the test thread
        // reads it afterwards.
        val downloadThreads = Collections.synchronizedList(mutableListOf<Thread>())
        val delivered = mutableListOf<String>()
        val downloaded = CountDownLatch(1)
        pool.execute {
            downloadThreads += Thread.currentThread()
            for (page in listOf("p1.jpg", "p2.jpg", "p3.jpg")) {
                DownloadManager.serialExecutor.execute {
                    assertTrue(Looper.getMainLooper().isCurrentThread)
                    delivered += page
                }
            }
            downloaded.countDown()
        }
        // The latch shows only that the posting finished; the deliveries still wait in the main
        // looper's queue until the looper is run below.
        assertTrue(downloaded.await(5, TimeUnit.SECONDS))
        assertTrue(downloadThreads.none { it == Looper.getMainLooper().thread })

        val mainLooper = shadowOf(Looper.getMainLooper())
        // runOneTask runs a single queued task, and only p1.jpg is delivered, so each page is a
        // separate main-thread task and not one batch.
        mainLooper.runOneTask()
        assertEquals(listOf("p1.jpg"), delivered)
        mainLooper.idle()
        assertEquals(listOf("p1.jpg", "p2.jpg", "p3.jpg"), delivered)
    }
}
