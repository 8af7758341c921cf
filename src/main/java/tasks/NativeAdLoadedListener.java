package tasks;

import adholder.NativeAdHolder;
import de.telsalia.free.activity.MainActivity;

/** A native ad loaded: it replaces (and destroys) the screen's previous one. */
public class NativeAdLoadedListener implements NativeAdHolder.LoadedListener {
    private final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAdHolder ad) {
        if (activity.nativeAdHolder != null) activity.nativeAdHolder.a();
        activity.nativeAdHolder = ad;
    }
}
