package nativeads;

/** Stand-in for the ad SDK's holder (connected screen's name for e5.p_2). */
public final class NativeAdSdkHolder {
    public static final NativeAdSdkHolder instance = new NativeAdSdkHolder();
    public final NativeAdLoaderFactory loaderFactory = new NativeAdLoaderFactory();
}
