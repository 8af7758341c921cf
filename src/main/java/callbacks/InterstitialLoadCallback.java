package callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.gallafen.free.activity.MainActivity;

/** The daily interstitial loaded: keep it on the screen and show it. */
public class InterstitialLoadCallback implements InterstitialAdLoadCallback {
    private final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        ad.show(activity);
    }
}
