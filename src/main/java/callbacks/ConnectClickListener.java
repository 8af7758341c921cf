/*
 * Toggles the connection from the gallafen power button: when connected or the connecting
 * animation shows, it cancels the countdown, stops the connection and marks VpnHelper
 * disconnected; otherwise it starts a connection.
 */
package callbacks;

import android.view.View;

import de.gallafen.free.activity.MainActivity;
import helper.VpnHelper;

/** The power button: disconnects when connected or connecting, else connects. */
public final class ConnectClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ConnectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The visible animation means a connect is under way, so that click cancels it too.
        if (activity.isConnected() || activity.powerOffAnimation.getVisibility() == View.VISIBLE) {
            if (activity.connectTimer != null) {
                activity.connectTimer.cancel();
                activity.autoSwitchPending = false;
            }
            activity.stopConnection();
            VpnHelper.setConnected(false);
        } else {
            activity.startConnection();
        }
    }
}
