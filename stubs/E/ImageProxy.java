// Stand-in for CameraX's ImageProxy: a camera image's format, size, planes and capture details;
// close() gives the image back to its source.
package E;

import java.nio.ByteBuffer;

public interface ImageProxy {
    /** The ImageFormat of the image. */
    int f();

    /** The planes of the image, Y, U and V for YUV_420_888. */
    Plane[] g();

    int getWidth();

    int getHeight();

    /** The capture details, or null. */
    ImageInfo i();

    void close();

    interface Plane {
        /** The plane's bytes. */
        ByteBuffer N();

        /** The row stride. */
        int P();

        /** The pixel stride. */
        int O();
    }

    interface ImageInfo {
        /** Adds the capture details to the EXIF being built. */
        void b(I.n_2 exif);
    }
}
