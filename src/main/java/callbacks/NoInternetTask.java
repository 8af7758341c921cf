/*
 * Shows a long offline toast on the main screen when built with action 1; any other action does
 * nothing.
 */
package callbacks;

import android.widget.Toast;

import de.gallafen.free.activity.MainActivity;

/** Action 1: tells the user the device is offline. */
public final class NoInternetTask implements Runnable {
    private final MainActivity activity;
    private final int action;

    public NoInternetTask(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // The finishing check avoids showing a toast tied to a closing activity.
        if (action == 1 && !activity.isFinishing()) {
            Toast.makeText(activity, "No Internet Connection! ", Toast.LENGTH_LONG).show();
        }
    }
}
