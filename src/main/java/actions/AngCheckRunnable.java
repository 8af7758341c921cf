package actions;

import android.content.BroadcastReceiver;

import common.AppSettings;
import de.gallafen.free.App;

/** State 31 before the core was ever seen running: stores that it runs, then has the state read again. */
public final class AngCheckRunnable implements Runnable {
    public AngCheckRunnable(BroadcastReceiver receiver) {
    }

    @Override
    public void run() {
        if (AppSettings.proxy.isRunningAng()) {
            AppSettings.db.putBoolean("Y2hlY2tfYW5n", true);
            AppSettings.proxy.startListenBroadcast(App.instance);
        }
    }
}
