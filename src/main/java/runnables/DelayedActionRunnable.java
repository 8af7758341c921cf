package runnables;

import android.view.View;

import de.telsalia.free.activity.ConnectedVpnActivity;

/** Action 1, 4.5 s after the connected screen opens: the ping is measured, show it and the close button. */
public final class DelayedActionRunnable implements Runnable {
    public final ConnectedVpnActivity activity;
    public final int action;

    public DelayedActionRunnable(ConnectedVpnActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action != 1 || activity.isFinishing()) return;
        if (activity.pingProgress != null) activity.pingProgress.setVisibility(View.GONE);
        if (activity.pingText != null) activity.pingText.setVisibility(View.VISIBLE);
        if (activity.closeImage != null) activity.closeImage.setVisibility(View.VISIBLE);
    }
}
