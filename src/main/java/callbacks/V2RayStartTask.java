package callbacks;

import de.gallafen.free.App;
import de.gallafen.free.activity.MainActivity;
import helper.VpnHelper;

/** State 41 (core not running): starts the core if a config is waiting for it. */
public final class V2RayStartTask implements Runnable {
    public V2RayStartTask(MainActivity.ServiceStateReceiver receiver) {
    }

    @Override
    public void run() {
        if (!VpnHelper.v2ray.isRunning()) {
            VpnHelper.v2ray.startV2Ray(App.instance, true, true);
        }
    }
}
