package actions;

import common.AppSettings;
import de.gallafen.free.App;

/** Asks the running core for its connectivity check; the answer arrives as state 61 or 62. */
public final class V2rayCheckRunnable implements Runnable {
    @Override
    public void run() {
        AppSettings.proxy.checkConnectify(App.instance);
    }
}
