package callbacks;

import de.gallafen.free.activity.MainActivity;
import helper.VpnHelper;

/** Action 1: after the idle UI shows, clears the connected state unless a tunnel came up meanwhile. */
public final class DisconnectedStateTask implements Runnable {
    private final MainActivity activity;
    private final int action;

    public DisconnectedStateTask(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1 && !activity.isConnected()) {
            VpnHelper.setConnected(false);
        }
    }
}
