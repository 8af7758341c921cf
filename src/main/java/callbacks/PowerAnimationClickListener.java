/*
 * Cancels a connect in progress: any countdown timer is cancelled and autoSwitchPending cleared
 * before stopConnection, so the pending-switch flag agrees with the stopped connection.
 */
package callbacks;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

/** A click on the connecting animation cancels the connect. */
public final class PowerAnimationClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public PowerAnimationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.connectTimer != null) {
            activity.connectTimer.cancel();
            activity.autoSwitchPending = false;
        }
        activity.stopConnection();
    }
}
