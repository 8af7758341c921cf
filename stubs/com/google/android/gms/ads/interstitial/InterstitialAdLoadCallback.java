package com.google.android.gms.ads.interstitial;

/** Stand-in for the ad SDK's interstitial load callback (there an abstract class; here an interface, as a lambda is passed). */
public interface InterstitialAdLoadCallback {
    void onAdLoaded(InterstitialAd ad);
}
