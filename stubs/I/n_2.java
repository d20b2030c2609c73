// Stand-in for CameraX's ExifData.Builder: EXIF attributes as text, kept per directory (0 the
// image, 1 Exif, 2 GPS), and the byte order they are written in.
package I;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class n_2 {
    public final List<Map<String, String>> a = new ArrayList<>();

    public ByteOrder b = ByteOrder.BIG_ENDIAN;

    public n_2() {
        for (int directory = 0; directory < p_2.DIRECTORIES; directory++) {
            a.add(new LinkedHashMap<>());
        }
    }

    /** Sets the tag in the directory of the given attributes that holds it. */
    public void c(String tag, String value, List<Map<String, String>> attributes) {
        attributes.get(p_2.directoryOf(tag)).put(tag, value);
    }

    /** Sets the tag unless it is set already. */
    public void b(String tag, String value, List<Map<String, String>> attributes) {
        attributes.get(p_2.directoryOf(tag)).putIfAbsent(tag, value);
    }

    /** Sets the orientation tag for an image turned clockwise by the given degrees. */
    public void d(int degrees) {
        int orientation;
        switch (degrees) {
            case 0: orientation = 1; break;
            case 90: orientation = 6; break;
            case 180: orientation = 3; break;
            case 270: orientation = 8; break;
            default: orientation = 0;
        }
        c("Orientation", String.valueOf(orientation), a);
    }
}
