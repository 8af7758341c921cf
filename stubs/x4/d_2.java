package x4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import e5.e3_2;

/**
 * Stand-in for the ad SDK's ad loader. a(request) answers on the main looper once the screen's
 * pending view posts have run (as a network answer would), so the screen's loading state starts first.
 */
public class d_2 {
    private final Context context;
    private final e3_2 loader;

    public d_2(Context context, e3_2 loader) {
        this.context = context;
        this.loader = loader;
    }

    public void a(AdRequest request) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable answer = () -> main.post(() -> loader.a(request));
        if (context instanceof Activity) ((Activity) context).getWindow().getDecorView().post(answer);
        else main.post(answer);
    }
}
