package listeners;

import adholder.NativeAdHolder;
import de.telsalia.free.activity.ConnectedVpnActivity;

/** A native ad loaded on the connected screen: it replaces (and destroys) the previous one. */
public class NativeAdLoadListener implements NativeAdHolder.LoadedListener {
    private final ConnectedVpnActivity activity;

    public NativeAdLoadListener(ConnectedVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAdHolder ad) {
        if (activity.nativeAdHolder != null) activity.nativeAdHolder.destroy();
        activity.nativeAdHolder = ad;
    }
}
