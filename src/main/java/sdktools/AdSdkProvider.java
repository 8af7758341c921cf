package sdktools;

import android.content.Context;

import sdkcore.AdSdk;

/** Hands out the app's one HTTP queue. */
public final class AdSdkProvider {
    private static AdSdk queue;

    public static synchronized AdSdk create(Context context) {
        if (queue == null) queue = new AdSdk();
        return queue;
    }
}
