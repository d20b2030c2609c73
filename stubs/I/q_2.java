// Stand-in for CameraX's ExifOutputStream: passes a JPEG through and puts the EXIF segment right
// after its start-of-image marker.
package I;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class q_2 extends FilterOutputStream {
    private final p_2 exif;
    private int written;

    public q_2(OutputStream out, p_2 exif) {
        super(out);
        this.exif = exif;
    }

    @Override
    public void write(int b) throws IOException {
        if (written < 2 && (b & 0xff) != (written == 0 ? 0xff : 0xd8)) {
            throw new IOException("Not a JPEG: no start-of-image marker");
        }
        out.write(b);
        if (++written == 2) {
            out.write(exif.segment());
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        while (written < 2 && len > 0) {
            write(b[off++]);
            len--;
        }
        out.write(b, off, len);
    }
}
