/*
 * Runnable posted by screens: action 1 opens the connected screen, any other value closes the
 * current screen.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;

import de.telsalia.free.activity.ConnectedVpnActivity;

/** 1: open the connected screen (after a connect); 0: close the screen. */
public final class ExitDelayRunnable implements Runnable {
    public final Activity activity;
    public final int action;

    public ExitDelayRunnable(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // Every value other than 1, not only 0, finishes the activity.
        if (action == 1) activity.startActivity(new Intent(activity, ConnectedVpnActivity.class));
        else activity.finish();
    }
}
