package de.blinkt.openvpn.core;

import android.content.Context;

/** Stand-in for the engine's native helpers: hidden strings pass through unchanged. */
public final class NativeUtils {
    public static String From(String text) {
        return text;
    }

    /** The native loader key stays hidden. */
    public static String getjniloader() {
        return "";
    }

    public static String iDd(Context context) {
        return context.getPackageName();
    }
}
