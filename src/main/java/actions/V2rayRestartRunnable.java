package actions;

import android.content.Context;
import android.content.SharedPreferences;

import common.AppSettings;
import de.gallafen.free.App;
import tools.StringCodec;

/** Action 3: after the first check passed and the core was stopped, imports the selected server's config again and starts it. */
public final class V2rayRestartRunnable implements Runnable {
    private final int action;

    public V2rayRestartRunnable(int action, Object receiver) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action != 3) {
            return;
        }
        SharedPreferences prefs = App.instance.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
        String ang = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(2), prefs.getString("YW5n", "")));
        AppSettings.proxy.importProxyAppManuel(AppSettings.isConfigId(ang) ? AppSettings.proxy.getConfig(ang) : ang, App.instance);
        AppSettings.proxy.startV2Ray(App.instance, true, true);
    }
}
