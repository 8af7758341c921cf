package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad listener. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
