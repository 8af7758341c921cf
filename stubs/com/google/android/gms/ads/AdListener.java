package com.google.android.gms.ads;

import x4.c_2;

/** Stand-in for the ad SDK's ad listener under its plain names. */
public abstract class AdListener extends c_2 {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    @Override
    public void d() {
        onAdLoaded();
    }
}
