/*
 * Posted task that shows a long offline toast for action 2 only. The isFinishing check skips the
 * toast once the screen is closing, and any other action does nothing.
 */
package tools;

import android.widget.Toast;

import de.telsalia.free.activity.MainActivity;

/** Action 2: tells the user the device is offline. */
public final class NoInternetRunnable implements Runnable {
    private final int action;
    private final MainActivity activity;

    public NoInternetRunnable(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action == 2 && !activity.isFinishing()) {
            Toast.makeText(activity, "No Internet Connection! ", Toast.LENGTH_LONG).show();
        }
    }
}
