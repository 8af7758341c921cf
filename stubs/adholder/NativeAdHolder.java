package adholder;

/** Stand-in for the blank native ad the ad loaders deliver to the app's loaded listener. */
public class NativeAdHolder extends l5.b_2 {
    public interface LoadedListener {
        void onNativeAdLoaded(NativeAdHolder ad);
    }

    public void destroy() {
        a();
    }
}
