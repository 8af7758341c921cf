/*
 * Calls startConnection on the given activity when built with action 1, so a reconnect can be
 * posted after an automatic server switch; other actions do nothing.
 */
package callbacks;

import de.gallafen.free.activity.MainActivity;

/** Action 1: connects again after an automatic server switch. */
public final class SwitchReconnectTask implements Runnable {
    private final MainActivity activity;
    private final int action;

    public SwitchReconnectTask(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            activity.startConnection();
        }
    }
}
