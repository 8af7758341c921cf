package interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Stand-in for the ad SDK's interstitial load (connected screen's name for h5.a_2.b). */
public final class InterstitialAdLoader {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAd.LoadCallback callback) {
        h5.a_2.b(context, adUnitId, request, callback);
    }
}
