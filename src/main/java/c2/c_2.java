package c2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Service start that uses the foreground start where background starts are restricted. */
public final class c_2 {
    public static void e(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
