/*
 * Starts a connection on the MainActivity instance read at run time, doing nothing when there is
 * none or it is finishing; the timer argument is not kept.
 */
package callbacks;

import android.os.CountDownTimer;

import de.gallafen.free.activity.MainActivity;

/** Connects to the server the connect countdown switched to. */
public final class AutoSwitchConnectTask implements Runnable {
    public AutoSwitchConnectTask(CountDownTimer timer) {
    }

    @Override
    public void run() {
        MainActivity activity = MainActivity.instance;
        if (activity != null && !activity.isFinishing()) {
            activity.startConnection();
        }
    }
}
