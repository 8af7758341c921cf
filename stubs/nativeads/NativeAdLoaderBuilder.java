package nativeads;

import android.content.Context;

import com.google.android.gms.internal.ads.hu;

/** Stand-in for the ad SDK's native loader factory call; create makes the loader builder. */
public class NativeAdLoaderBuilder {
    public NativeAdLoaderBuilder(NativeAdLoaderFactory api, Context context, String adUnitId, hu options) {
    }

    public Object create(Context context, boolean b) {
        return new NativeAdLoaderHandle();
    }
}
