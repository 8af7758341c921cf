package nativeads;

/** Stand-in for the fallback load answerer with no listeners (connected screen's name for e5.f3_2). */
public class NativeAdErrorBuilder extends e5.f3_2 {
}
