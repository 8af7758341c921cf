package callbacks;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

/** The refresh button shown when offline at start: starts the screen again. */
public final class RefreshClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public RefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recreate();
    }
}
