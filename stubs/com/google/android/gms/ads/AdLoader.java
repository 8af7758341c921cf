package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.dx;
import nativeads.NativeAdListenerWrapper;
import nativeads.NativeAdLoaderHandle;
import nativeads.NativeAdWrapper;

/**
 * Stand-in for the ad SDK's native ad loader. loadAd answers on the main looper once the screen's
 * pending view posts have run (as a network answer would), so the screen's loading state starts first.
 */
public class AdLoader {
    private final Context context;
    private final NativeAdWrapper loader;

    public AdLoader(Context context, NativeAdWrapper loader) {
        this.context = context;
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable answer = () -> main.post(() -> loader.load(request));
        if (context instanceof Activity) ((Activity) context).getWindow().getDecorView().post(answer);
        else main.post(answer);
    }

    public static class Builder {
        private final Context context;
        private final NativeAdLoaderHandle handle = new NativeAdLoaderHandle();

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            handle.nativeListener = new dx(listener);
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            handle.adListener = new NativeAdListenerWrapper(listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, new NativeAdWrapper(handle));
        }
    }
}
