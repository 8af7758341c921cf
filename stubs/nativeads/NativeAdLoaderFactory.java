package nativeads;

/** Stand-in for the ad SDK's client API that native ad loaders are made with. */
public class NativeAdLoaderFactory {
}
