package nativeads;

/** Stand-in for the ad SDK's client API (connected screen's name for e5.n_2). */
public class NativeAdLoaderFactory extends e5.n_2 {
}
