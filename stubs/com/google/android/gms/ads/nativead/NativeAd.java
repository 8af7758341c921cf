package com.google.android.gms.ads.nativead;

/** Stand-in for the ad SDK's native ad: the ad loaders deliver a blank one; destroy frees nothing (it holds nothing). */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public void destroy() {
    }
}
