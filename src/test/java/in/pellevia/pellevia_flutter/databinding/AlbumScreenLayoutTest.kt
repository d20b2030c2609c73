/*
 * Checks the curl album screen's resources under CurlTheme. The portrait, square and landscape
 * layouts must all bind through ActivityCurlLandscapeBinding. Numeric resource ids written into
 * code must still resolve to the entries they name. Inflation goes through a ContextThemeWrapper,
 * so the layouts are built under CurlTheme and not the application's default theme.
 */
package `in`.pellevia.pellevia_flutter.databinding

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import `in`.pellevia.pellevia_flutter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlbumScreenLayoutTest {
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CurlTheme)
    private val inflater = LayoutInflater.from(context)

    /** CurlActivity drives every orientation through the landscape binding, so each layout must bind to it. */
    @Test
    fun everyOrientationBindsTheScreensViews() {
        val portrait = ActivityCurlPortraitBinding.inflate(inflater)
        val square = ActivityCurlSquareBinding.inflate(inflater)
        // A generated bind throws if a required id is missing, so each orientation's tree must
        // carry every id the landscape binding expects.
        for (root in listOf(ActivityCurlLandscapeBinding.inflate(inflater).root, portrait.root, square.root)) {
            val binding = ActivityCurlLandscapeBinding.bind(root)
            assertEquals(R.id.curlView, binding.curlView.id)
            // fabMusic must sit directly inside musicLayout in every orientation.
            assertSame(binding.fabMusic.parent, binding.musicLayout)
        }
        // Binding the portrait tree a second time finds the very views that its own binding
        // already holds.
        assertSame(portrait.musicLayout, ActivityCurlLandscapeBinding.bind(portrait.root).musicLayout)
    }

    /** The numeric ids written in CurlActivity and its listeners land on the resources they mean. */
    @Test
    fun pinnedIdsNameTheScreensResources() {
        val resources = context.resources
        // The ids are raw ints, so any change that shifts the generated ids breaks this map.
        val names = mapOf(
            2131165373 to "volume", 2131165374 to "volume_off", 2131165357 to "ic_menu_open",
            2131165385 to "placeholder_landscape_left", 2131165392 to "placeholder_square_right",
            2131165456 to "block_wastage", 2131165473 to "play",
            2131820769 to "album_empty", 2131820826 to "low_storage_message_curl", 2131820582 to "share_event_body",
            2131100541 to "landscape_info_x", 2131100474 to "portrait_info_x", 2131100510 to "square_zoom_y",
            2131886084 to "LowStorageDialog",
        )
        // getResourceEntryName throws for an id that no longer exists, so a vanished id fails here
        // as well as a renamed one.
        names.forEach { (id, name) -> assertEquals(name, resources.getResourceEntryName(id)) }
        // The page placeholders and the oversized-logo fallback are decoded as bitmaps.
        for (id in listOf(2131165385, 2131165386, 2131165388, 2131165389, 2131165391, 2131165392, 2131165456)) {
            // decodeResource returns null for a resource it cannot decode as a bitmap, such as a
            // vector drawable.
            assertNotNull(BitmapFactory.decodeResource(resources, id))
        }
        // openFd works only on assets stored uncompressed. The track must therefore stay
        // uncompressed, and its length is pinned.
        context.assets.openFd("default_music.mp3").use { assertEquals(4170L, it.length) }
    }
}
