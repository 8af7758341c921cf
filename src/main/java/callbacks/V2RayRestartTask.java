package callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import de.gallafen.free.App;
import de.gallafen.free.activity.MainActivity;
import helper.VpnHelper;
import tools.CryptoUtils;

/** Action 1: after the check passed and the core was stopped, imports the selected server's config again and starts it. */
public final class V2RayRestartTask implements Runnable {
    private final int action;

    public V2RayRestartTask(MainActivity.ServiceStateReceiver receiver, int action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action != 1) {
            return;
        }
        SharedPreferences prefs = App.instance.getSharedPreferences("", Context.MODE_PRIVATE);
        String config = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(2), prefs.getString("", "")));
        VpnHelper.v2ray.importProxyAppManuel(config, App.instance);
        VpnHelper.v2ray.startV2Ray(App.instance, true, true);
    }
}
