package n1;

import de.gallafen.free.activity.MainActivity;

/** Action 1: a tunnel was up when a new server was picked; tear it down and connect to the new one. */
public final class r_2 implements Runnable {
    private final MainActivity activity;
    private final int action;

    public r_2(MainActivity activity, int action) {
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
