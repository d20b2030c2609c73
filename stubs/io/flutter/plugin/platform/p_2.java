// Stand-in for Flutter's PlatformViewsController under its short name p_2: d() refuses platform
// views below the API level given, a() refuses a request with an unknown layout direction, b()
// creates a hybrid-composition view (the engine's side, handed in), q whether the views are
// synchronized to the native view hierarchy.
package io.flutter.plugin.platform;

import android.os.Build;
import android.view.View;
import systemchannels.ViewCreationRequest;

public abstract class p_2 {
    public boolean q;

    public static void d(int minSdk) {
        if (Build.VERSION.SDK_INT < minSdk) {
            throw new IllegalStateException("Trying to use platform views with API " + Build.VERSION.SDK_INT
                + ", required API level is: " + minSdk);
        }
    }

    public static void a(p_2 controller, ViewCreationRequest request) {
        if (request.direction != View.LAYOUT_DIRECTION_LTR && request.direction != View.LAYOUT_DIRECTION_RTL) {
            throw new IllegalStateException("Trying to create a view with unknown direction value: "
                + request.direction + "(view id: " + request.viewId + ")");
        }
    }

    public abstract void b(ViewCreationRequest request, boolean hybridFallback);
}
