package com.google.android.gms.ads;

import android.content.Context;

import adholder.NativeAdHolder;
import com.google.android.gms.internal.ads.dx;
import e5.e3_2;
import e5.g0_2;
import e5.w3_2;
import x4.d_2;

/** Stand-in for the ad SDK's native ad loader under its plain names. */
public class AdLoader extends d_2 {
    public AdLoader(Context context, e3_2 loader) {
        super(context, loader);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder {
        private final Context context;
        private final g0_2 handle = new g0_2();

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAdHolder.LoadedListener listener) {
            handle.nativeListener = new dx(listener);
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            handle.adListener = new w3_2(listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, new e3_2(handle));
        }
    }
}
