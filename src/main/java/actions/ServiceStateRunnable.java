package actions;

import common.AppSettings;
import de.gallafen.free.App;
import de.telsalia.free.activity.MainActivity;

/** Action 1: after the idle UI shows, clears the connected state unless a tunnel came up meanwhile. Action 2: state 41 (core not running) starts the core if a config waits for it. */
public final class ServiceStateRunnable implements Runnable {
    private final int action;

    public ServiceStateRunnable(int action, Object owner) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1 && !MainActivity.isAnyConnected()) {
            AppSettings.setConnectedState(false);
        } else if (action == 2 && !AppSettings.proxy.isRunning()) {
            AppSettings.proxy.startV2Ray(App.instance, true, true);
        }
    }
}
