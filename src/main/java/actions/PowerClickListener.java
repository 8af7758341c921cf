/*
 * Cancels a connect in progress when the connecting animation is clicked with action 1: the
 * countdown stops, the SSL tunnel stops when SSL mode is set, then stopAll ends the rest.
 */
package actions;

import android.view.View;

import common.AppSettings;
import de.telsalia.free.activity.MainActivity;
import ssl.SslTunnel;

/** Action 1: a click on the connecting animation cancels the connect. */
public final class PowerClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int action;

    public PowerClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action != 1) {
            return;
        }
        // The timer is cancelled and its flag cleared first, so the countdown state agrees with
        // the stopped connection.
        if (activity.autoConnectTimer != null) {
            activity.autoConnectTimer.cancel();
            activity.isCountdownRunning = false;
        }
        if (AppSettings.isSsl()) {
            SslTunnel.stop();
        }
        activity.stopAll();
    }
}
