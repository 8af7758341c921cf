package actions;

import common.AppSettings;
import de.gallafen.free.App;

/** Starts the imported V2Ray config, unless the core already runs it. */
public final class StartV2rayRunnable implements Runnable {
    @Override
    public void run() {
        if (!AppSettings.proxy.isRunning()) {
            AppSettings.proxy.startV2Ray(App.instance, true, true);
        }
    }
}
