/*
 * Runnable that, for action 1, gives one 100 ms vibration on the given vibrator.
 */
package feedback;

import android.app.Activity;
import android.os.Vibrator;

/** Action 1: the second short vibration of the "connect aborted" pattern. */
public final class VibrateRunnable implements Runnable {
    private final int action;
    private final Activity activity;
    private final Vibrator vibrator;

    public VibrateRunnable(int action, Activity activity, Vibrator vibrator) {
        this.action = action;
        this.activity = activity;
        this.vibrator = vibrator;
    }

    @Override
    public void run() {
        // It runs later than the first vibration, so a null vibrator or a closing screen skips it.
        if (action == 1 && vibrator != null && !activity.isFinishing()) {
            vibrator.vibrate(100);
        }
    }
}
