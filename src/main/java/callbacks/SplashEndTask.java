package callbacks;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

/** Action 2: ends the splash, hiding the splash layout and showing the main one. */
public final class SplashEndTask implements Runnable {
    private final MainActivity activity;
    private final int action;

    public SplashEndTask(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 2) {
            activity.splashLayout.setVisibility(View.GONE);
            activity.mainLayout.setVisibility(View.VISIBLE);
        }
    }
}
