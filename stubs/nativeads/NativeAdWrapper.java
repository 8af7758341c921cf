package nativeads;

/** Stand-in for a built ad loader (connected screen's name for e5.e3_2). */
public class NativeAdWrapper extends e5.e3_2 {
    public NativeAdWrapper(NativeAdErrorBuilder answerer) {
        super(answerer);
    }
}
