package callbacks;

import de.gallafen.free.App;
import helper.VpnHelper;

/** Starts the V2Ray core on the config just imported (it reports 31 once running). */
public final class V2RayConnectTask implements Runnable {
    public static final V2RayConnectTask INSTANCE = new V2RayConnectTask();

    @Override
    public void run() {
        if (!VpnHelper.v2ray.isRunning()) {
            VpnHelper.v2ray.startV2Ray(App.instance, true, true);
        }
    }
}
