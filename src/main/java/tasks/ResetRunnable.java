/*
 * Posted task that, only for action 3, asks MainActivity to refresh its displayed server; any
 * other action makes run do nothing.
 */
package tasks;

import de.telsalia.free.activity.MainActivity;

/** Action 3: shows the server that the reset moved to. */
public final class ResetRunnable implements Runnable {
    private final int action;
    private final MainActivity activity;

    public ResetRunnable(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action == 3) {
            activity.refreshServer();
        }
    }
}
