package c2;

import de.gallafen.free.activity.MainActivity;

/** Action 1: shows the server that the switch moved to. */
public final class b_2 implements Runnable {
    private final MainActivity activity;
    private final int action;

    public b_2(MainActivity activity, int action) {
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
