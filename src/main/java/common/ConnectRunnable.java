/*
 * Runnable that, for action 1, asks the given MainActivity to connect to its selected server.
 */
package common;

import de.telsalia.free.activity.MainActivity;

/** Action 1: connects to the newly selected server. */
public final class ConnectRunnable implements Runnable {
    private final int action;
    private final MainActivity activity;

    public ConnectRunnable(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any other action value does nothing.
        if (action == 1) {
            activity.connectVpn();
        }
    }
}
