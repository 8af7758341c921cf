package com.google.android.gms.internal.ads;

/** The telsalia screen's name for l6.d82.a: resolves a short config reference into the full config. */
public final class wj0 {
    public static String b(String reference) {
        return l6.d82.a(reference);
    }
}
