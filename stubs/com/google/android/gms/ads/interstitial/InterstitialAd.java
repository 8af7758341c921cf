package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the ad SDK's interstitial under its plain names; loads answer with a blank one. */
public class InterstitialAd extends h5.a_2 {
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        b(context, adUnitId, request, callback);
    }
}
