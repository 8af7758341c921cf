package callbacks;

import de.gallafen.free.activity.MainActivity;
import helper.VpnHelper;

/** State 31 without the connectivity check: a running core counts as a fresh connect; the state is read again. */
public final class V2RayRetryTask implements Runnable {
    public V2RayRetryTask(MainActivity.ServiceStateReceiver receiver) {
    }

    @Override
    public void run() {
        MainActivity activity = MainActivity.instance;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (VpnHelper.v2ray.isRunning()) {
            VpnHelper.pendingConnect = true;
        }
        activity.checkConnectionState();
    }
}
