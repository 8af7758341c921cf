package callbacks;

import com.google.android.gms.ads.MobileAds;

/** Ad SDK init finished: nothing more to do. */
public class AdsInitListener implements MobileAds.InitListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public void onInitialized() {
    }
}
