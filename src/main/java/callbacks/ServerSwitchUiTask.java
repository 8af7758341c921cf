/*
 * Refreshes the server display on the main screen when built with action 1, so it can be posted
 * after a server switch; other actions do nothing.
 */
package callbacks;

import de.gallafen.free.activity.MainActivity;

/** Action 1: shows the server that the switch moved to. */
public final class ServerSwitchUiTask implements Runnable {
    private final MainActivity activity;
    private final int action;

    public ServerSwitchUiTask(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            activity.refreshServerUi();
        }
    }
}
