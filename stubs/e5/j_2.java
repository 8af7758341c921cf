package e5;

import android.content.Context;

import com.google.android.gms.internal.ads.hu;

/** Stand-in for the ad SDK's native loader factory call; d makes the loader builder. */
public class j_2 {
    public j_2(n_2 api, Context context, String adUnitId, hu options) {
    }

    public Object d(Context context, boolean b) {
        return new g0_2();
    }
}
