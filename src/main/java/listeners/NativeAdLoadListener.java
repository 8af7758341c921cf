package listeners;

import com.google.android.gms.ads.nativead.NativeAd;

import de.telsalia.free.activity.ConnectedVpnActivity;

/** A native ad loaded on the connected screen: it replaces (and destroys) the previous one. */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    private final ConnectedVpnActivity activity;

    public NativeAdLoadListener(ConnectedVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (activity.nativeAdHolder != null) activity.nativeAdHolder.destroy();
        activity.nativeAdHolder = ad;
    }
}
