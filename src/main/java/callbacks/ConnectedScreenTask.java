/*
 * Opens ConnectedVpnActivity from the gallafen main screen only when built with action 2, the same
 * step AfterConnectTask takes for action 1.
 */
package callbacks;

import android.content.Intent;

import de.gallafen.free.activity.MainActivity;
import de.telsalia.free.activity.ConnectedVpnActivity;

/** Action 2: the once-per-connect step; opens the connected screen. */
public final class ConnectedScreenTask implements Runnable {
    private final MainActivity activity;
    private final int action;

    public ConnectedScreenTask(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // A finishing activity is skipped so a late run does not open the connected screen.
        if (action == 2 && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, ConnectedVpnActivity.class));
        }
    }
}
