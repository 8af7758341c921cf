package nativeads;

import android.content.Context;

import com.google.android.gms.internal.ads.hu;

/** Stand-in for the native loader factory call (connected screen's name for e5.j_2). */
public class NativeAdLoaderBuilder extends e5.j_2 {
    public NativeAdLoaderBuilder(NativeAdLoaderFactory factory, Context context, String adUnitId, hu options) {
        super(factory, context, adUnitId, options);
    }

    public Object create(Context context, boolean b) {
        return new NativeAdLoaderHandle();
    }
}
