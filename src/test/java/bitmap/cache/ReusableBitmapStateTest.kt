/*
 * Tests ReusableBitmapState in two unrelated roles. The first is a curl page that holds a bitmap
 * and a colour for each side, chosen by 1, 2, or 3 for both sides. The second is a reader that
 * rebuilds packets from Ogg pages read out of a SampleInput. The page part checks what each setter
 * stores, that replacing both sides recycles the old bitmaps, and how textures are padded to
 * powers of two. The reader part builds Ogg pages by hand and collects packet sizes until
 * readSample returns false.
 */
package bitmap.cache

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import input.SampleInput
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReusableBitmapStateTest {

    private fun bitmap() = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888)

    @Test
    fun aCurlPageHoldsBitmapsAndColoursBySide() {
        val page = ReusableBitmapState()
        val front = bitmap()
        val back = bitmap()
        // Side 1 lands in secondaryHolder and heightLimit, side 2 in primaryHolder and widthLimit.
        // Any set marks the page dirty.
        page.setBitmap(front, 1)
        page.setBitmap(back, 2)
        page.setLimit(Color.RED, 1)
        page.setLimit(Color.BLUE, 2)
        assertSame(front, page.secondaryHolder)
        assertSame(back, page.primaryHolder)
        assertEquals(listOf(Color.RED, Color.BLUE), listOf(page.heightLimit, page.widthLimit))
        assertTrue(page.dirty)

        val both = bitmap()
        // Side 3 recycles both earlier bitmaps and stores the one new bitmap on both sides.
        page.setBitmap(both, 3)
        assertTrue(front.isRecycled && back.isRecycled)
        assertSame(both, page.primaryHolder)
        assertSame(both, page.secondaryHolder)
        page.setLimit(Color.GREEN, 3)
        assertEquals(listOf(Color.GREEN, Color.GREEN), listOf(page.heightLimit, page.widthLimit))

        page.setLimit(Color.WHITE, 1)
        page._clear()
        assertFalse(page.dirty)
        assertEquals(Color.WHITE, (page.secondaryHolder as Bitmap).getPixel(0, 0))
        assertEquals(Color.GREEN, (page.primaryHolder as Bitmap).getPixel(0, 0))

        val used = RectF()
        // A 5×3 bitmap is padded to 8×4. used receives the fraction it covers: 5/8 = 0.625 across
        // and 3/4 = 0.75 down.
        val texture = ReusableBitmapState.padToPowerOfTwo(bitmap(), used)
        assertEquals(listOf(8, 4), listOf(texture.width, texture.height))
        assertEquals(RectF(0f, 0f, 0.625f, 0.75f), used)
    }

    /**
     * Builds a minimal Ogg page: a 27-byte header starting with "OggS", the header-type byte at
     * offset 5 (1 marks a continued packet) and the segment count at offset 26. The lacing table
     * and a body of that total size follow. Every other header field stays zero, and each segment
     * size must fit in one byte.
     */
    private fun oggPage(type: Int, vararg segments: Int): ByteArray {
        val header = ByteArray(27)
        "OggS".toByteArray().copyInto(header)
        header[5] = type.toByte()
        header[26] = segments.size.toByte()
        val body = ByteArray(segments.sum()) { (it % 251).toByte() }
        return header + ByteArray(segments.size) { segments[it].toByte() } + body
    }

    private fun packets(vararg pages: ByteArray): List<Int> {
        val reader = ReusableBitmapState(0)
        // The two bytes ahead of the first page have to be passed over, because the expected sizes
        // count only page bodies.
        val input = SampleInput(byteArrayOf(1, 2) + pages.reduce { a, b -> a + b })
        val sizes = mutableListOf<Int>()
        // Each true from readSample leaves one packet in secondaryHolder, and its limit is that
        // packet's size.
        while (reader.readSample(input)) sizes += (reader.secondaryHolder as common.GrowableBytes).limit
        return sizes
    }

    @Test
    fun oggPagesAreReassembledIntoPackets() {
        // A packet of 255 + 20 bytes runs on into the next (continued) page.
        assertEquals(listOf(5, 275, 3), packets(oggPage(0, 5, 255), oggPage(1, 20, 3)))
        // On a first page that continues an unseen packet, its leading segments are skipped.
        assertEquals(listOf(7), packets(oggPage(1, 255, 10, 7)))
        // A page cut short ends the reading.
        assertEquals(listOf(5), packets(oggPage(0, 5, 40).copyOf(27 + 2 + 20)))

        // Lacing 255, 255, 10 makes one 520-byte packet, because a segment under 255 ends a
        // packet.
        val reader = ReusableBitmapState(0)
        reader.readSample(SampleInput(oggPage(0, 255, 255, 10, 4)))
        assertEquals(520, reader.readLacingLength(0))
        // heightLimit reads 3 afterwards, the number of lacing values the first packet used.
        assertEquals(3, reader.heightLimit)
        // nextPowerOfTwo keeps 2, raises 5 to 8 and 1000 to 1024, and maps 0 to 0.
        assertArrayEquals(intArrayOf(2, 8, 1024, 0), intArrayOf(2, 5, 1000, 0).map { ReusableBitmapState.nextPowerOfTwo(it) }.toIntArray())
    }
}
