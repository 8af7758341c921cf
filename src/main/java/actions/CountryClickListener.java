package actions;

import android.view.View;

import common.AppSettings;
import de.telsalia.free.activity.MainActivity;
import servers.ServerSelector;

/** The country row: moves to the next server; a live tunnel reconnects to it. */
public final class CountryClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public CountryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ServerSelector.selectNext();
        if (MainActivity.isAnyConnected()) {
            AppSettings.db.putBoolean("newServer", true);
        }
        activity.refreshServer();
    }
}
