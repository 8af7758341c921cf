package settings;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The connected screen's interstitial; loading is true while its load runs. */
public class AdManager {
    public static boolean loading;
    public final Activity activity;
    public InterstitialAd interstitial;

    public AdManager(Activity activity) {
        this.activity = activity;
    }
}
