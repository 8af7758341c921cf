package helper;

import de.gallafen.free.App;

/** V2Ray steps posted by the main screen. */
public final class V2RayTasks {
    /** Asks the running core for its connectivity check; the answer arrives as state 61 or 62. */
    public static final Runnable checkConnection = () -> VpnHelper.v2ray.checkConnectify(App.instance);
}
