package common;

import android.os.Handler;
import android.os.Looper;

import de.telsalia.free.activity.DelayedConnect;

/** Action 1: hours after a V2Ray connect, re-runs the connectivity check on the main thread. */
public final class ScheduledTask implements Runnable {
    private final int action;

    public ScheduledTask(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1 && AppSettings.isV2rayProtocol() && AppSettings.proxy.isRunningAng()) {
            new Handler(Looper.getMainLooper()).post(new DelayedConnect());
        }
    }
}
