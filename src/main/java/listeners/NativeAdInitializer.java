package listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import de.telsalia.free.activity.ConnectedVpnActivity;

/** The connected screen's native ad listener: loaded or failed, the skeleton stops and hides. */
public class NativeAdInitializer extends AdListener {
    private final ConnectedVpnActivity activity;

    public NativeAdInitializer(ConnectedVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        onAdLoaded();
    }

    @Override
    public void onAdLoaded() {
        activity.skeletonLayout.stopLoading();
        activity.skeletonLayout.setVisibility(View.GONE);
    }
}
