/*
 * Click listener chosen by action: 1 recreates the activity, any other value opens the speed-up
 * step.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import settings.SpeedUpDialogListener;

/** 0: the connected screen's speed-up row; 1: the telsalia screen's offline refresh button. */
public final class SpeedUpClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public SpeedUpClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // recreate rebuilds the screen from scratch, so it runs its setup again, including its
        // online check.
        if (action == 1) activity.recreate();
        else SpeedUpDialogListener.speedUp(activity);
    }
}
