package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the ad SDK's logger: h warns, e logs an error. */
public final class v30 {
    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
