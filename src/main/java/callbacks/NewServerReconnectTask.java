package callbacks;

import de.gallafen.free.activity.MainActivity;

/** Action 1: a tunnel was up when a new server was picked; tear it down and connect to the new one. */
public final class NewServerReconnectTask implements Runnable {
    private final MainActivity activity;
    private final int action;

    public NewServerReconnectTask(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            activity.stopConnection();
            activity.startConnection();
        }
    }
}
