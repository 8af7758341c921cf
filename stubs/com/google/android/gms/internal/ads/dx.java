package com.google.android.gms.internal.ads;

import adholder.NativeAdHolder;

/** Stand-in for the ad SDK's wrapper around the app's native-ad-loaded listener. */
public class dx {
    public final NativeAdHolder.LoadedListener a;

    public dx(NativeAdHolder.LoadedListener listener) {
        a = listener;
    }
}
