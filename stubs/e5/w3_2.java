package e5;

import com.google.android.gms.ads.AdListener;

/** Stand-in for the ad SDK's wrapper around an app ad listener. */
public class w3_2 {
    public final AdListener a;

    public w3_2(AdListener listener) {
        a = listener;
    }
}
