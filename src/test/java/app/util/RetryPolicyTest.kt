/*
 * Checks RetryPolicy in three roles. As a callback, it must take a reply, a failure and a final
 * call without throwing. As static rules, it picks a retry delay or a fallback from an error built
 * with m_2. As a ListPreference summary, it shows the chosen entry. When an error must not be
 * retried, the delay rule answers with the sentinel held in timeUnset.
 */
package app.util

import F5.m_2
import H1.i_2
import H1.j_2
import androidx.preference.ListPreference
import java.io.FileNotFoundException
import java.io.IOException
import l1.v_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RetryPolicyTest {

    /**
     * The value getRetryDelayMs returns for errors that are final, compared against in the two
     * no-retry cases below.
     */
    private val timeUnset = Long.MIN_VALUE + 1

    @Test
    fun takesTheReplyToTheSlackNotificationAsDownloadTaskHandsItOn() {
        // DownloadTask.sendSlackNotification hands RetryPolicy(5) to the request as its callback,
        // which reads no reply and lets a failure pass.
        val callback: I7.f_2 = RetryPolicy(5)
        // The test passes only if none of the three calls throws; nothing else is observed.
        callback.onSuccess(Any())
        callback.c(IOException("offline"))
        callback.o()
    }

    @Test
    fun retriesLoadsWithGrowingDelaysUnlessTheErrorIsFinal() {
        // Here 3 yields 2000 ms and 9 yields 5000 ms. An IOException caused by l1.i_2(2001) still
        // retries.
        assertEquals(2000L, RetryPolicy.getRetryDelayMs(m_2(3, IOException(l1.i_2(2001)))))
        assertEquals(5000L, RetryPolicy.getRetryDelayMs(m_2(9, IOException())))
        // A missing file is final even on the first count, as is an IOException caused by
        // l1.i_2(2008).
        assertEquals(timeUnset, RetryPolicy.getRetryDelayMs(m_2(1, FileNotFoundException())))
        assertEquals(timeUnset, RetryPolicy.getRetryDelayMs(m_2(1, IOException(l1.i_2(2008)))))
        assertEquals(6, RetryPolicy(5).getMinimumRetryCount(7))
        assertEquals(3, RetryPolicy(5).getMinimumRetryCount(1))
    }

    @Test
    fun fallsBackToAnotherLocationOrTrackOnServerErrors() {
        // Only 404 and 503 lead to a fallback, with different values and delays. 403, 401 and a
        // plain IOException give null, and so does an empty i_2 even with a 503.
        assertEquals(j_2(1, 300000L), RetryPolicy.selectFallback(i_2(1, 2), m_2(1, v_2(404))))
        assertEquals(j_2(2, 60000L), RetryPolicy.selectFallback(i_2(2), m_2(1, v_2(503))))
        assertNull(RetryPolicy.selectFallback(i_2(), m_2(1, v_2(403))))
        assertNull(RetryPolicy.selectFallback(i_2(1, 2), m_2(1, v_2(401))))
        assertNull(RetryPolicy.selectFallback(i_2(1, 2), m_2(1, IOException())))
    }

    @Test
    fun summarisesTheListPreferenceByItsChosenEntry() {
        val preference = ListPreference(RuntimeEnvironment.getApplication())
        preference.entries = arrayOf("Portrait", "Landscape")
        preference.entryValues = arrayOf("portrait", "landscape")
        // An unset value gives "Not set". Once a value is set, the summary is the matching display
        // entry, not the stored value.
        assertEquals("Not set", RetryPolicy(5).d(preference))
        preference.value = "landscape"
        assertEquals("Landscape", RetryPolicy(5).d(preference))
    }
}
