/*
 * Tests `TaggedHandler` in each role its constructor arguments select. It reports image MIME
 * support flags, records consent sources from codes, decides RTSP load-error retries, answers
 * waiting install-referrer calls when setup ends, and opens a hovered submenu item after a delay.
 * Each test builds the objects for one role and checks only what is visible from outside.
 */
package app.dispatch2

import analytics.ConsentType
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import app.channel.MethodResultWrapper
import app.dispatch.OutputException
import installer.ReferrerClient
import loader.TaskLoader
import media.SessionConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import referral.ReferrerPlugin
import rtsp.DataLoadable
import rtsp.PayloadReader
import rtsp.StreamSource
import rtsp.StreamingPeriod
import rtsp.Track
import java.io.IOException
import java.net.BindException

@RunWith(RobolectricTestRunner::class)
class TaggedHandlerTest {
    /**
     * Built with a null target and tag 0; only the MIME check uses it.
     */
    private val handler = TaggedHandler(null, 0)

    @Test
    fun imageSupportFollowsTheMimeTypeAndPlatform() {
        val flags = listOf("image/jpeg", "image/avif", "image/heic", "image/gif", "video/mp4", null)
            .map { handler.getMimeSupportFlags(SessionConfig(it)) }
        // JPEG, AVIF and HEIC all give 4, GIF gives 1, and a video type or a null type gives 0.
        assertEquals(listOf(4, 4, 4, 1, 0, 0), flags)
    }

    @Test
    fun consentSourcesMapTheirCodesAndPrintInTypeOrder() {
        val consent = TaggedHandler(16)
        consent.setSourceFromCode(ConsentType.ANALYTICS_STORAGE, -30)
        // After one analytics code, the printed form is "104". The next two changes give "120",
        // and the last two give "113".
        assertEquals("104", consent.toString())
        consent.setSourceFromCode(ConsentType.AD_STORAGE, 30)
        consent.setSourceFromCode(ConsentType.ANALYTICS_STORAGE, 7)
        assertEquals("120", consent.toString())
        consent.setSourceFromCode(ConsentType.AD_STORAGE, -10)
        consent.setSourceFromCode(ConsentType.ANALYTICS_STORAGE, -20)
        assertEquals("113", consent.toString())
    }

    @Test
    fun rtspLoadErrorsRetryABindFailureThreeTimesAndKeepTheOthers() {
        val period = StreamingPeriod(null, StreamingPeriod.Listener(StreamSource()))
        val listener = TaggedHandler(period, 0)
        val loadable = DataLoadable(Track(Uri.parse("rtsp://127.0.0.1/track1")), PayloadReader())
        val early = IOException("describe failed")
        // Before preparation, any load error stops retries and is kept as the preparation error.
        assertSame(TaskLoader.DONT_RETRY, listener.onLoadError(loadable, 0, 0, early, 1))
        assertSame(early, period.preparationError)

        period.prepared = true
        val bind = IOException(BindException("port taken"))
        // Once prepared, the same bind failure is retried on attempts 1 to 3 and refused on
        // attempt 4.
        val answers = (1..4).map { listener.onLoadError(loadable, 0, 0, bind, it) }
        assertEquals(listOf(TaskLoader.RETRY, TaskLoader.RETRY, TaskLoader.RETRY, TaskLoader.DONT_RETRY), answers)
        // Any other error after preparation becomes a playback error whose message is the track's
        // URI.
        listener.onLoadError(loadable, 0, 0, IOException("reset"), 1)
        assertEquals("rtsp://127.0.0.1/track1", (period.playbackError as OutputException).message)
    }

    @Test
    fun referrerSetupAnswersEveryWaitingCallAndEndsTheConnection() {
        val answers = mutableListOf<String>()
        val call = object : MethodResultWrapper {
            override fun success(result: Any?) {
                answers += "success $result"
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                answers += "error $errorCode"
            }

            override fun notImplemented() {}
        }
        val client = ReferrerClient(RuntimeEnvironment.getApplication(), null, "utm_source=shop")
        val plugin = ReferrerPlugin(client).apply { pendingResults += listOf(call, call) }
        // Setup code 2 answers every waiting call with `FEATURE_NOT_SUPPORTED`, empties the queue,
        // and puts the client in state 3.
        TaggedHandler(plugin, 0).onSetupFinished(2)
        assertEquals(listOf("error FEATURE_NOT_SUPPORTED", "error FEATURE_NOT_SUPPORTED"), answers)
        assertTrue(plugin.pendingResults.isEmpty())
        assertEquals(3, client.state)

        val connected = ReferrerPlugin(ReferrerClient(null, null, "utm_source=shop")).apply { pendingResults += call }
        // Code 0 answers the waiting call with the referrer string given to the client.
        TaggedHandler(connected, 0).onSetupFinished(0)
        assertEquals("success utm_source=shop", answers.last())
    }

    @Test
    fun hoverOnASubmenuItemPerformsItAfter200msUnlessTheHoverEnds() {
        val context = RuntimeEnvironment.getApplication()
        val menu = MenuBuilder(context)
        var opened = 0
        val item = menu.addSubMenu("More").item as MenuItemImpl
        item.setOnMenuItemClickListener { opened++; true }
        val popup = o.f_2(Handler(Looper.getMainLooper()))
        popup.shownMenus += listOf(o.e_2(menu), o.e_2(MenuBuilder(context)))
        val hover = TaggedHandler(popup, 0)

        // Scheduling and then removing callbacks for the same item must cancel the delayed open,
        // even after the full 200 ms.
        hover.scheduleRemoval(menu, item)
        hover.removeCallbacks(menu, item)
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(0, opened)

        hover.scheduleRemoval(menu, item)
        // At 199 ms the item is not yet performed; one more millisecond opens it exactly once.
        ShadowLooper.idleMainLooper(199, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(0, opened)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(1, opened)
        // The test also expects `w0` to be false after the item is performed.
        assertFalse(popup.w0)
    }
}
