/*
 * Calls connectVpn on the activity it was built with, so a connect can be posted to run later.
 */
package actions;

import de.telsalia.free.activity.MainActivity;

/** Connects again after an automatic server switch. */
public final class ReconnectRunnable implements Runnable {
    private final MainActivity activity;

    public ReconnectRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.connectVpn();
    }
}
