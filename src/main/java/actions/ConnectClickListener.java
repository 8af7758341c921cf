/*
 * Handles the telsalia screen's power button: any action other than 1 does nothing; otherwise a
 * live or in-progress connection is torn down, with the countdown cancelled first, or a new
 * connect starts through connectVpn.
 */
package actions;

import android.view.View;

import common.AppSettings;
import de.telsalia.free.activity.MainActivity;

/** Action 1: the power button; disconnects when connected or connecting, else connects. */
public final class ConnectClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int action;

    public ConnectClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action != 1) {
            return;
        }
        // A visible connecting animation counts as connecting, so a click during a connect attempt
        // stops it instead of starting a second one.
        if (MainActivity.isAnyConnected() || activity.powerOffAnim.getVisibility() == View.VISIBLE) {
            if (activity.autoConnectTimer != null) {
                activity.autoConnectTimer.cancel();
                activity.isCountdownRunning = false;
            }
            activity.stopAll();
            AppSettings.setConnectedState(false);
        } else {
            activity.connectVpn();
        }
    }
}
