/*
 * Sets up ads for one activity: init starts the ad SDK only when an ads app id is configured, and
 * load requests an interstitial and keeps the result in interstitial.
 */
package common;

import android.app.Activity;

import actions.AdsInitListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Ad SDK init and the interstitial preload at start; the preloaded ad is kept in interstitial. */
public class AdController {
    public final Activity activity;
    public InterstitialAd interstitial;

    public AdController(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        if (!AppSettings.getAdsAppId().isEmpty()) {
            MobileAds.initialize(activity, new AdsInitListener());
        }
    }

    public void load() {
        // This id only decides whether to request; the request itself uses
        // getInterstitialAdId(false).
        String id = AppSettings.getInterstitialAdId(true);
        if (AppSettings.isInterstitialEnabled() && id != null && !id.isEmpty()) {
            // The interstitial field stays unchanged until the load callback delivers an ad.
            InterstitialAd.load(activity, AppSettings.getInterstitialAdId(false), new AdRequest.Builder().build(), ad -> interstitial = ad);
        }
    }
}
