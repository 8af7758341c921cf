package callbacks;

import android.view.View;

import de.gallafen.free.activity.MainActivity;
import helper.VpnHelper;

/** The country row: moves to the next server; a live tunnel reconnects to it. */
public final class CountryClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public CountryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.saveServerPrefs();
        if (activity.isConnected()) {
            VpnHelper.protectDb.putBoolean("newServer", true);
        }
        activity.refreshServerUi();
    }
}
