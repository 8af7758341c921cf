package nativeads;

/** Stand-in for the ad SDK's load answerer; this base one has no listeners, so it answers nothing. */
public class NativeAdErrorBuilder {
    public void answer() {
    }
}
