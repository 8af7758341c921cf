package nativeads;

/** Stand-in for the ad SDK's ad listener wrapper (connected screen's name for e5.w3_2). */
public class NativeAdListenerWrapper extends e5.w3_2 {
    public NativeAdListenerWrapper(com.google.android.gms.ads.AdListener listener) {
        super(listener);
    }
}
