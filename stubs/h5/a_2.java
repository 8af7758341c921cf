package h5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/** Stand-in for the ad SDK's interstitial: b loads a blank one on the main looper; show shows nothing. */
public class a_2 {
    public static void b(Context context, String adUnitId, AdRequest request, InterstitialAd.LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
    }
}
