package nativeads;

import com.google.android.gms.ads.AdListener;

/** Stand-in for the ad SDK's wrapper around an app ad listener. */
public class NativeAdListenerWrapper {
    public final AdListener listener;

    public NativeAdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
