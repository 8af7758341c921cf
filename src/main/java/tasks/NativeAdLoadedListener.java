package tasks;

import com.google.android.gms.ads.nativead.NativeAd;

import de.telsalia.free.activity.MainActivity;

/** A native ad loaded: it replaces (and destroys) the screen's previous one. */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    private final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (activity.nativeAdHolder != null) activity.nativeAdHolder.destroy();
        activity.nativeAdHolder = ad;
    }
}
