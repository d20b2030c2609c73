/*
 * Holds two untyped slots, a flag and two int fields whose meaning depends on how an instance is
 * used. As a bitmap holder, setBitmap and _clear swap and recycle the bitmaps in the slots. As
 * disk cache settings, it supplies the directory, size, format and quality to DiskBitmapCache. As
 * an Ogg packet reader, the default mode puts a PageHeader and a packet buffer in the slots, and
 * readSample walks lacing values through readLacingLength, keeping the current segment index in
 * widthLimit and the length of the last run in heightLimit.
 */
package bitmap.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import common.Checks;
import common.GrowableBytes;

import failure.MediaReadException;

import input.SampleInput;

import io.flutter.plugins.camerax.d0_2;

import java.io.EOFException;

import ogg.PageHeader;

import source.NetworkStreamSource;
import source.SourceFactory;
import source.StreamSource;

public final class ReusableBitmapState implements SourceFactory {
    public Object primaryHolder;
    public Object secondaryHolder;
    public  boolean dirty;
    public  int widthLimit;
    public int heightLimit;

    /**
     * Mode 3 sets primaryHolder to a d0_2 and both limits to 8000. Every other mode prepares
     * packet reading with a 65025-byte buffer (255 segments of 255 bytes) and widthLimit -1, so
     * the first readSample loads a page.
     */
    public ReusableBitmapState(int mode) {
        switch (mode) {
            case 3:
                primaryHolder = new d0_2();
                widthLimit = 8000;
                heightLimit = 8000;
                return;
            default:
                primaryHolder = new PageHeader();
                secondaryHolder = new GrowableBytes(new byte[65025], 0);
                widthLimit = -1;
                return;
        }
    }

    /**
     * 返回大于或等于 n 的最小 2 的次幂
     * 例如：n=5 (101) -> 8
     * n=4 (100) -> 4
     * n=3 (011) -> 4
     */
    public static int nextPowerOfTwo(int n) {
        // Gives a power of two for inputs from 1 to 2^30; an input of 0 returns 0, because -1
        // becomes all ones and adding 1 wraps to 0.
        n--; // 将最高位以下的所有位都置为 1
        n |= n >> 1;
        n |= n >> 2;
        n |= n >> 4;
        n |= n >> 8;
        n |= n >> 16;
        n |= n >> 32; // int 的移位位数按 32 取模，此行不改变 n
        return n + 1;
    }

    /**
     * 将输入的 Bitmap 扩展为最接近的 2 次幂尺寸，并记录有效区域
     *
     * @param bitmap 原始 Bitmap
     * @param usedRegion 用于接收有效区域的 RectF 对象
     * @return 调整大小后的新 Bitmap
     */
    public static Bitmap padToPowerOfTwo(Bitmap bitmap, RectF usedRegion) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        // Example: a 300x200 bitmap becomes 512x256, and usedRegion is set to right 0.5859375 and
        // bottom 0.78125.
        int dstWidth = nextPowerOfTwo(srcWidth);
        int dstHeight = nextPowerOfTwo(srcHeight);

        // 创建新的 Bitmap
        Bitmap result = Bitmap.createBitmap(dstWidth, dstHeight, bitmap.getConfig());

        // 使用 Canvas 绘制原始 Bitmap 到左上角
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // 计算有效区域的 UV 坐标 (0~1)
        usedRegion.set(
                0,
                0,
                (float) srcWidth / dstWidth,
                (float) srcHeight / dstHeight
        );
        return result;
    }

    /**
     * Type 1 sets heightLimit, type 2 sets widthLimit, and any other type sets both to the same
     * value.
     */
    public void setLimit(int limit, int type) {
        switch (type) {
            case 1:
                this.heightLimit = limit;
                break;
            case 2:
                this.widthLimit = limit;
                break;
            default:
                this.widthLimit = limit;
                this.heightLimit = limit;
                break;
        }
    }

    /**
     * Recycles the previous bitmap in the slot chosen by type and stores the new one: 1 for
     * secondaryHolder, 2 for primaryHolder, 3 for both, which then share one bitmap. Other types
     * change no slot but still set dirty.
     */
    public void setBitmap(Bitmap bitmap, int type) {
        switch (type) {
            case 1:
                Bitmap heightBM = (Bitmap)secondaryHolder;
                if (heightBM!=null) heightBM.recycle();
                secondaryHolder = bitmap;
                break;
            case 2:
                Bitmap widthBM = (Bitmap)primaryHolder;
                if (widthBM!=null) widthBM.recycle();
                primaryHolder = bitmap;
                break;
            case 3:
                Bitmap baseBitmap = (Bitmap)secondaryHolder;
                Bitmap overlayBitmap = (Bitmap)primaryHolder;
                if (baseBitmap!=null) baseBitmap.recycle();
                if (overlayBitmap!=null) overlayBitmap.recycle();
                primaryHolder = secondaryHolder = bitmap;
                break;
        }
        dirty = true;
    }

    /**
     * Replaces both slots with 1x1 RGB_565 bitmaps filled with the ints in heightLimit and
     * widthLimit used as colors, and clears dirty.
     */
    public void _clear() {
        Bitmap baseBitmap = (Bitmap)secondaryHolder;
        if (baseBitmap!=null) baseBitmap.recycle();
        baseBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        secondaryHolder = baseBitmap;
        baseBitmap.eraseColor(heightLimit);
        baseBitmap = (Bitmap)primaryHolder;
        if (baseBitmap!=null) baseBitmap.recycle();
        baseBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        primaryHolder = baseBitmap;
        baseBitmap.eraseColor(widthLimit);
        dirty = false;
    }

    public boolean readSample(SampleInput input) throws MediaReadException {
        Checks.checkArgument(input != null);
        GrowableBytes packet = (GrowableBytes)secondaryHolder;
        // If dirty is set, the previous call returned a finished packet, so the buffer is emptied;
        // callers must use the packet data before calling again.
        if (dirty) {
            dirty = false;
            packet.reset(0);
        }
        // Here dirty means the packet is complete; the loop gathers runs of segments, across pages
        // if needed, until a run ends with a value below 255.
        while (!dirty) {
            PageHeader pageHeader = (PageHeader)primaryHolder;
            // A negative index means the current page is used up, so the next page header must be
            // read first.
            if (widthLimit < 0) {
                // 定位到下一页并读取页头
                if (!pageHeader.skipToNextPage(input, -1L) || !pageHeader.populate(input, true)) {
                    return false;
                }
                int bytesToSkip = pageHeader.headerSize;
                int segmentIndex;
                // On a continued page with an empty buffer, the leading segments belong to a
                // packet whose start was never collected, so their bytes are skipped; lacing
                // 255,30,… skips 285 extra bytes and reading starts at segment 2.
                if ((pageHeader.type & 1) == 1 && packet.limit == 0) {
                    // 续接页且当前没有数据：跳过属于上一个包的片段
                    bytesToSkip += readLacingLength(0);
                    segmentIndex = heightLimit;
                } else {
                    segmentIndex = 0;
                }
                try {
                    input.skipBytes(bytesToSkip);
                } catch (EOFException e) {
                    return false;
                }
                // widthLimit now holds the first segment to read on this page.
                widthLimit = segmentIndex;
            }
            // Example: from index 0 with lacing 255,255,10, size is 520, heightLimit becomes 3 and
            // nextIndex becomes 3; the last value, 10, ends the packet.
            int size = readLacingLength(widthLimit);
            int nextIndex = widthLimit + heightLimit;
            if (size > 0) {
                packet.ensureCapacity(packet.limit + size);
                try {
                    input.readBytes(packet.data, packet.limit, size, false);
                } catch (EOFException e) {
                    return false;
                }
                packet.setLimit(packet.limit + size);
                // 最后一个片段长度不是 255 时包结束
                dirty = pageHeader.laceValues[nextIndex - 1] != 255;
            }
            // Reaching segmentCount resets the index to -1 so the next pass loads a new page; a
            // run that ends in 255 at the page end continues on that page.
            if (nextIndex == pageHeader.segmentCount) {
                nextIndex = -1;
            }
            widthLimit = nextIndex;
        }
        return true;
    }

    /**
     * Sums lacing values from index i while each value equals 255, stopping at the page's
     * segmentCount; heightLimit ends as the count of values read. An index at or past segmentCount
     * returns 0 with heightLimit 0.
     */
    public int readLacingLength(int i) {
        heightLimit = 0;
        int packetSize = 0;
        int segmentLength;
        do {
            int segmentIndex = heightLimit;
            PageHeader pageHeader = (PageHeader)primaryHolder;
            if (i + segmentIndex >= pageHeader.segmentCount) {
                break;
            }
            int[] laceValues = pageHeader.laceValues;
            segmentLength = this.heightLimit;
            this.heightLimit = (segmentLength + 1);
            segmentLength = laceValues[(i + segmentLength)];
            packetSize += segmentLength;
        } while (segmentLength == 255);
        return packetSize;
    }

    @Override
    public StreamSource createSource() {
        // Casts secondaryHolder to String and primaryHolder to d0_2, so the slots must hold those
        // types; an instance from the packet-reading mode would fail these casts.
        return new NetworkStreamSource((String)secondaryHolder, widthLimit, heightLimit, dirty, (d0_2)primaryHolder);
    }

    /**
     * Leaves the slots null, dirty false and both limits 0.
     */
    public ReusableBitmapState() {
    }
}
