package nativeads;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for a built ad loader: a load is answered by its answerer. */
public class NativeAdWrapper {
    private final NativeAdErrorBuilder answerer;

    public NativeAdWrapper(NativeAdErrorBuilder answerer) {
        this.answerer = answerer;
    }

    public void load(AdRequest request) {
        answerer.answer();
    }
}
