// Stand-in for CameraX's camera2 compat parameters below API 28: the Handler that a capture
// session's or camera device's callbacks are delivered on.
package e3;

import android.os.Handler;

public final class c_2 {
    public final Handler a;

    public c_2(Handler handler) {
        a = handler;
    }
}
