package callbacks;

import com.google.android.gms.ads.nativead.NativeAd;

import de.gallafen.free.activity.MainActivity;

/** A native ad loaded: it replaces (and destroys) the screen's previous one. */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    private final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (activity.nativeAd != null) activity.nativeAd.destroy();
        activity.nativeAd = ad;
    }
}
