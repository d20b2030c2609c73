package io.flutter.plugins.camerax;

/**
 * Only holds the messenger it was given, which is never reassigned.
 */
public final class d_2 {
    public final g8.f_2 a;

    public d_2(g8.f_2 messenger) {
        a = messenger;
    }
}
