package settings;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Ends the connected screen's interstitial load: keeps the ad and shows it. */
public class AdManagerListener implements InterstitialAdLoadCallback {
    private final AdManager adManager;

    public AdManagerListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdManager.loading = false;
        adManager.interstitial = ad;
        ad.show(adManager.activity);
    }
}
