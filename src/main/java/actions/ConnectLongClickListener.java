package actions;

import android.view.View;

/** Consumes a long press on the power button, so it neither connects nor disconnects. */
public final class ConnectLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
