/*
 * Checks that DownloadRequest.run passes its key, data and extra unchanged to the target's
 * setPercent, and that it calls nothing when those fields were never set.
 */
package app.download

import android.graphics.Bitmap
import observers.ImageLoadListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadRequestTest {
    /**
     * This records every setPercent call the listener receives, as (url, bitmap, percent), in
     * arrival order.
     */
    private val heard = mutableListOf<Triple<String, Bitmap, Int>>()
    private val screen = object : ImageLoadListener {
        override fun setPercent(imageUrl: String, imageBitmap: Bitmap, percentDownloaded: Int) {
            heard += Triple(imageUrl, imageBitmap, percentDownloaded)
        }
    }

    @Test
    fun aFinishedDownloadReachesTheScreenWithItsNameBitmapAndType() {
        val page = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        val request = DownloadRequest()
        request.target = screen
        // As DownloadTask.run fills a request after a successful download.
        request.key = "p1.jpg"
        request.data = page
        request.extra = 3
        // run is called on the test thread, so the listener fires synchronously and heard can be
        // checked right after it.
        request.run()

        assertEquals(1, heard.size)
        assertEquals("p1.jpg", heard[0].first)
        assertSame(page, heard[0].second)
        assertEquals(3, heard[0].third)
    }

    @Test
    fun aFailedDownloadLeavesTheRequestUnfilledAndTheScreenHearsNothing() {
        val request = DownloadRequest()
        request.target = screen
        // key, data and extra are left unset, which is the state a failed download leaves, so run
        // must make no call at all.
        request.run()

        assertTrue(heard.isEmpty())
    }
}
