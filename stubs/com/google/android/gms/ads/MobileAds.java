package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's entry point: init answers the listener on the main looper. */
public final class MobileAds {
    public interface InitListener {
        void onInitialized();
    }

    public static void a(Context context, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }
}
