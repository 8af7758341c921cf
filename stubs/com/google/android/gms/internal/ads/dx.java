package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for the ad SDK's wrapper around the app's native-ad-loaded listener. */
public class dx {
    public final NativeAd.OnNativeAdLoadedListener a;

    public dx(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
