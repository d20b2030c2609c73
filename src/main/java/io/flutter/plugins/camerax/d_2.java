/*
 * Holds the BinaryMessenger passed to the constructor in field a.
 */
package io.flutter.plugins.camerax;

public final class d_2 {
    public final g8.BinaryMessenger a;

    public d_2(g8.BinaryMessenger messenger) {
        a = messenger;
    }
}
