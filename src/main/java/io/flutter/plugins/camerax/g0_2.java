/*
 * Maps each L_2 ordinal to a case number: CAMERA_STATE gives 1, ZOOM_STATE gives 2, and any other
 * constant gives 0. Each assignment is guarded, so a missing constant leaves its slot at 0 rather
 * than failing class initialization.
 */
package io.flutter.plugins.camerax;

public abstract class g0_2 {
    public static final int[] $SwitchMap$io$flutter$plugins$camerax$L_2 = new int[L_2.values().length];

    static {
        try {
            $SwitchMap$io$flutter$plugins$camerax$L_2[L_2.CAMERA_STATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$flutter$plugins$camerax$L_2[L_2.ZOOM_STATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
