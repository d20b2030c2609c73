/*
 * Starts SampleActivity with an album given as a JSON string extra and its code as a second extra,
 * runs it to the resumed state, and checks that its content root holds a FrameLayout.
 */
package `in`.pellevia.pellevia_flutter.view

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SampleActivityTest {
    @Test
    fun readsTheAlbumFromItsIntentAndShowsItsScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SampleActivity::class.java)
            .putExtra("key", """{"code":"A1","event_code":"E1","size":"20x30","type":1}""")
            .putExtra("albumId", "A1")
        // setup() runs create, start and resume, so reaching RESUMED means reading the extras
        // threw nothing.
        val activity = Robolectric.buildActivity(SampleActivity::class.java, intent).setup().get()

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is FrameLayout)
    }
}
