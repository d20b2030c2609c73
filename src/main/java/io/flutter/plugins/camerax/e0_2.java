/*
 * Acts as a g8.c_2 reply handler whose r method accepts a result and discards it; the int a, fixed
 * at construction, only selects which static field r reads before returning. Nothing is stored or
 * sent back, so every kind has no effect apart from that read.
 */
package io.flutter.plugins.camerax;

public final class e0_2 implements g8.c_2 {
    /**
     * Kind selector: 13 to 19 read G_2.h, 20 to 28 read H_2.c, and any other value reads K_2.e.
     */
    public final int a;

    public e0_2(int kind) {
        a = kind;
    }

    private final void b() {}

    private final void c() {}

    private final void d() {}

    private final void e() {}

    /**
     * Reads a into a local and discards it, with no other effect.
     */
    public void a() {
        int value = this.a;
    }

    /**
     * The result is ignored in every branch: for example, kind 22 reads H_2.c and returns, and
     * kind 5 falls to the default and reads K_2.e.
     */
    @Override
    public void r(Object result) {
        switch (a) {
            case 13:
                {
                    int value = io.flutter.plugins.webviewflutter.G_2.h;
                    return;
                }
            case 14:
                {
                    int value = io.flutter.plugins.webviewflutter.G_2.h;
                    return;
                }
            case 15:
                {
                    int value = io.flutter.plugins.webviewflutter.G_2.h;
                    return;
                }
            case 16:
                {
                    int value = io.flutter.plugins.webviewflutter.G_2.h;
                    return;
                }
            case 17:
                {
                    int value = io.flutter.plugins.webviewflutter.G_2.h;
                    return;
                }
            case 18:
                {
                    int value = io.flutter.plugins.webviewflutter.G_2.h;
                    return;
                }
            case 19:
                {
                    int value = io.flutter.plugins.webviewflutter.G_2.h;
                    return;
                }
            case 20:
                {
                    int value = io.flutter.plugins.webviewflutter.H_2.c;
                    return;
                }
            case 21:
                {
                    int value = io.flutter.plugins.webviewflutter.H_2.c;
                    return;
                }
            case 22:
                {
                    int value = io.flutter.plugins.webviewflutter.H_2.c;
                    return;
                }
            case 23:
                {
                    int value = io.flutter.plugins.webviewflutter.H_2.c;
                    return;
                }
            case 24:
                {
                    int value = io.flutter.plugins.webviewflutter.H_2.c;
                    return;
                }
            case 25:
                {
                    int value = io.flutter.plugins.webviewflutter.H_2.c;
                    return;
                }
            case 26:
                {
                    int value = io.flutter.plugins.webviewflutter.H_2.c;
                    return;
                }
            case 27:
                {
                    int value = io.flutter.plugins.webviewflutter.H_2.c;
                    return;
                }
            case 28:
                {
                    int value = io.flutter.plugins.webviewflutter.H_2.c;
                    return;
                }
            default:
                {
                    int value = io.flutter.plugins.webviewflutter.K_2.e;
                    return;
                }
        }
    }

    /**
     * owner is not stored and only kind is kept, so this behaves like e0_2(kind).
     */
    public e0_2(Object owner, int kind) {
        a = kind;
    }
}
