package adloading;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the ad SDK's ad loader (connected screen's name for x4.d_2). */
public class AdLoader extends x4.d_2 {
    public AdLoader(Context context, e5.e3_2 loader) {
        super(context, loader);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
