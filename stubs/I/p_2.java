// Stand-in for CameraX's ExifData: EXIF attributes given as text, encoded as the APP1 segment of
// a JPEG (a TIFF structure: the image directory, then the Exif and GPS directories it points to).
package I;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class p_2 {
    static final int DIRECTORIES = 3;

    /** Each tag's directory, number and kind of value: B bytes from digits, A text, S short,
     *  L long, R rational, U bytes of the text, D bytes from digits (undefined type). */
    private static final String[] TAGS = {
        "0 ImageWidth 100 L", "0 ImageLength 101 L", "0 Make 10f A", "0 Model 110 A",
        "0 Orientation 112 S", "0 XResolution 11a R", "0 YResolution 11b R",
        "0 ResolutionUnit 128 S", "0 YCbCrPositioning 213 S",
        "1 ExposureProgram 8822 S", "1 ExifVersion 9000 U", "1 ComponentsConfiguration 9101 D",
        "1 MeteringMode 9207 S", "1 LightSource 9208 S", "1 FlashpixVersion a000 U",
        "1 FocalPlaneResolutionUnit a210 S", "1 FileSource a300 D", "1 SceneType a301 D",
        "1 CustomRendered a401 S", "1 SceneCaptureType a406 S", "1 Contrast a408 S",
        "1 Saturation a409 S", "1 Sharpness a40a S",
        "2 GPSVersionID 0 B", "2 GPSSpeedRef c A", "2 GPSTrackRef e A", "2 GPSImgDirectionRef 10 A",
        "2 GPSDestBearingRef 17 A", "2 GPSDestDistanceRef 19 A",
    };

    /** The tags that point from the image directory to the Exif and GPS directories. */
    private static final int[] POINTERS = {0, 0x8769, 0x8825};

    private static final Map<String, String[]> BY_NAME = new HashMap<>();

    static {
        for (String tag : TAGS) {
            String[] parts = tag.split(" ");
            BY_NAME.put(parts[1], parts);
        }
    }

    private final ByteOrder order;
    private final List<Map<String, String>> attributes;

    public p_2(ByteOrder order, List<Map<String, String>> attributes) {
        this.order = order;
        this.attributes = attributes;
    }

    static int directoryOf(String tag) {
        String[] known = BY_NAME.get(tag);
        if (known == null) {
            throw new IllegalArgumentException("Unknown EXIF tag " + tag);
        }
        return Integer.parseInt(known[0]);
    }

    /** The APP1 segment, marker and length included. */
    byte[] segment() {
        List<TreeMap<Integer, byte[]>> directories = new ArrayList<>();
        for (int directory = 0; directory < DIRECTORIES; directory++) {
            TreeMap<Integer, byte[]> fields = new TreeMap<>();
            for (Map.Entry<String, String> attribute : attributes.get(directory).entrySet()) {
                String[] tag = BY_NAME.get(attribute.getKey());
                fields.put(Integer.parseInt(tag[2], 16), field(tag[3].charAt(0), attribute.getValue()));
            }
            directories.add(fields);
        }
        // The image directory starts right after the 8-byte TIFF header, and each non-empty
        // directory after it follows the one before; the image directory points to them.
        int[] offsets = new int[DIRECTORIES];
        int offset = 8;
        for (int directory = 0; directory < DIRECTORIES; directory++) {
            if (directory > 0 && !directories.get(directory).isEmpty()) {
                directories.get(0).put(POINTERS[directory], new byte[0]);
            }
        }
        for (int directory = 0; directory < DIRECTORIES; directory++) {
            if (directory == 0 || !directories.get(directory).isEmpty()) {
                offsets[directory] = offset;
                offset += size(directories.get(directory));
            }
        }
        ByteBuffer tiff = ByteBuffer.allocate(offset).order(order);
        tiff.put((byte) (order == ByteOrder.BIG_ENDIAN ? 'M' : 'I'));
        tiff.put((byte) (order == ByteOrder.BIG_ENDIAN ? 'M' : 'I'));
        tiff.putShort((short) 42).putInt(8);
        for (int directory = 0; directory < DIRECTORIES; directory++) {
            if (directory == 0 || !directories.get(directory).isEmpty()) {
                write(tiff, directories.get(directory), offsets);
            }
        }
        ByteArrayOutputStream segment = new ByteArrayOutputStream();
        int length = 2 + 6 + tiff.capacity();
        segment.write(0xff);
        segment.write(0xe1);
        segment.write(length >> 8);
        segment.write(length & 0xff);
        segment.write("Exif\0\0".getBytes(StandardCharsets.US_ASCII), 0, 6);
        segment.write(tiff.array(), 0, tiff.capacity());
        return segment.toByteArray();
    }

    /** A field's type code in its first two bytes, then its value; a pointer has no value yet. */
    private byte[] field(char kind, String value) {
        String[] numbers = value.contains(",") ? value.split(",") : null;
        switch (kind) {
            case 'A': {
                byte[] text = (value + "\0").getBytes(StandardCharsets.US_ASCII);
                return typed(2, text);
            }
            case 'U':
                return typed(7, value.getBytes(StandardCharsets.US_ASCII));
            case 'B':
            case 'D': {
                int count = numbers != null ? numbers.length : value.length();
                byte[] bytes = new byte[count];
                for (int i = 0; i < count; i++) {
                    bytes[i] = (byte) Integer.parseInt(numbers != null ? numbers[i].trim() : value.substring(i, i + 1));
                }
                return typed(kind == 'B' ? 1 : 7, bytes);
            }
            case 'S':
                return typed(3, ByteBuffer.allocate(2).order(order).putShort(Short.parseShort(value)).array());
            case 'L':
                return typed(4, ByteBuffer.allocate(4).order(order).putInt(Integer.parseInt(value)).array());
            default: {
                String[] parts = value.split("/");
                return typed(5, ByteBuffer.allocate(8).order(order)
                        .putInt(Integer.parseInt(parts[0])).putInt(Integer.parseInt(parts[1])).array());
            }
        }
    }

    private static byte[] typed(int type, byte[] value) {
        byte[] field = new byte[value.length + 1];
        field[0] = (byte) type;
        System.arraycopy(value, 0, field, 1, value.length);
        return field;
    }

    /** Bytes of a directory: its count, its 12-byte entries, the next-directory offset, and the
     *  values longer than four bytes, each padded to an even length. */
    private static int size(TreeMap<Integer, byte[]> fields) {
        int size = 2 + 12 * fields.size() + 4;
        for (byte[] field : fields.values()) {
            int length = field.length - 1;
            if (length > 4) {
                size += length + (length & 1);
            }
        }
        return size;
    }

    private void write(ByteBuffer tiff, TreeMap<Integer, byte[]> fields, int[] offsets) {
        int data = tiff.position() + 2 + 12 * fields.size() + 4;
        tiff.putShort((short) fields.size());
        List<byte[]> spilled = new ArrayList<>();
        for (Map.Entry<Integer, byte[]> entry : fields.entrySet()) {
            byte[] field = entry.getValue();
            tiff.putShort(entry.getKey().shortValue());
            if (field.length == 0) {
                int directory = entry.getKey() == POINTERS[1] ? 1 : 2;
                tiff.putShort((short) 4).putInt(1).putInt(offsets[directory]);
                continue;
            }
            int type = field[0];
            int length = field.length - 1;
            int unit = type == 3 ? 2 : type == 4 ? 4 : type == 5 ? 8 : 1;
            tiff.putShort((short) type).putInt(length / unit);
            if (length <= 4) {
                byte[] inline = new byte[4];
                System.arraycopy(field, 1, inline, 0, length);
                tiff.put(inline);
            } else {
                tiff.putInt(data);
                data += length + (length & 1);
                spilled.add(field);
            }
        }
        tiff.putInt(0);
        for (byte[] field : spilled) {
            tiff.put(field, 1, field.length - 1);
            if (((field.length - 1) & 1) == 1) {
                tiff.put((byte) 0);
            }
        }
    }
}
