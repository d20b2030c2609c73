/*
 * Checks EncryptAndDecryptFiles.decodeBitmaps on a PNG written to a temporary folder. With a third
 * argument of 3 it returns two halves of the image, and with 1 it returns the whole image, which
 * it also keeps as currentBitmap. For a missing file it returns 1x1 placeholders, two or one
 * depending on that argument.
 */
package `in`.pellevia.pellevia_flutter.utils

import android.graphics.Bitmap
import android.graphics.Color
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EncryptAndDecryptFilesTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The controller only creates the activity without moving it through its lifecycle; the
     * activity serves as the Context for decoding.
     */
    private val activity = Robolectric.buildActivity(CurlActivity::class.java).get()

    @Test
    fun aDoublePageSplitsIntoItsHalvesAndAnUnreadableFileGivesPlaceholders() {
        // A spread: red left half, blue right half, one odd column.
        val spread = Bitmap.createBitmap(7, 4, Bitmap.Config.ARGB_8888)
        // Columns 0 to 2 are red and 3 to 6 blue. Each half comes out 3 wide (7 / 2 rounded down),
        // so sampling at x = 1 in either half stays clear of the column where the colours meet.
        for (x in 0 until 7) for (y in 0 until 4) spread.setPixel(x, y, if (x < 3) Color.RED else Color.BLUE)
        val file = File(folder.root, "p1.png")
        file.outputStream().use { spread.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val halves = EncryptAndDecryptFiles.decodeBitmaps(file, activity, 3)
        assertEquals(listOf(3 to 4, 3 to 4), halves.map { it.width to it.height })
        assertEquals(Color.RED, halves[0].getPixel(1, 2))
        assertEquals(Color.BLUE, halves[1].getPixel(1, 2))

        // The same file with 1 comes back undivided at 7x4, and is the same object later held in
        // currentBitmap.
        val single = EncryptAndDecryptFiles.decodeBitmaps(file, activity, 1)
        assertEquals(listOf(7 to 4), single.map { it.width to it.height })
        assertSame(EncryptAndDecryptFiles.currentBitmap, single[0])

        val missing = File(folder.root, "none.png")
        // A file that does not exist gives no exception, only two 1x1 bitmaps for 3 and a single
        // one for 2.
        val placeholders = EncryptAndDecryptFiles.decodeBitmaps(missing, activity, 3)
        assertEquals(listOf(1 to 1, 1 to 1), placeholders.map { it.width to it.height })
        assertEquals(1, EncryptAndDecryptFiles.decodeBitmaps(missing, activity, 2).size)
    }
}
