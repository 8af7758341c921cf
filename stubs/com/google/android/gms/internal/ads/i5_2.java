package com.google.android.gms.internal.ads;

/** Stand-in for an ad SDK static the screen calls once its buttons are wired; nothing to do here. */
public final class i5_2 {
    public static void b() {
    }
}
