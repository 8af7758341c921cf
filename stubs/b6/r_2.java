package b6;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/** Stand-in for the ad SDK's init under its obfuscated name. */
public final class r_2 {
    public static void k(Context context, MobileAds.InitListener listener) {
        MobileAds.a(context, listener);
    }
}
