package nativeads;

/** Stand-in for the ad SDK's holder: the one instance and its loader factory. */
public class NativeAdSdkHolder {
    public static final NativeAdSdkHolder instance = new NativeAdSdkHolder();
    public final NativeAdLoaderFactory loaderFactory = new NativeAdLoaderFactory();
}
