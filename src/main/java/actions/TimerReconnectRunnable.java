package actions;

import android.os.CountDownTimer;
import android.view.View;

import de.telsalia.free.activity.MainActivity;

/** Connects to the next server after the connect countdown ran out, unless the user cancelled meanwhile. */
public final class TimerReconnectRunnable implements Runnable {
    public TimerReconnectRunnable(CountDownTimer timer) {
    }

    @Override
    public void run() {
        MainActivity activity = MainActivity.instance;
        if (activity != null && activity.powerOffAnim.getVisibility() == View.VISIBLE) {
            activity.connectVpn();
        }
    }
}
