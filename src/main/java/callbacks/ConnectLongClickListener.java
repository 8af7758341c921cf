package callbacks;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

/** Consumes a long press on the power button, so it neither connects nor disconnects. */
public final class ConnectLongClickListener implements View.OnLongClickListener {
    public ConnectLongClickListener(MainActivity activity) {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
