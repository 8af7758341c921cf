package tasks;

import de.telsalia.free.activity.MainActivity;

/** Action 1: a tunnel was up when a new server was picked; tear it down and connect to the new one. */
public final class NewServerRunnable implements Runnable {
    private final int action;
    private final MainActivity activity;

    public NewServerRunnable(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action == 1) {
            activity.stopAll();
            activity.connectVpn();
        }
    }
}
