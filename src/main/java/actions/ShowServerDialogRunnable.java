package actions;

import de.telsalia.free.activity.MainActivity;

/** Shows the "receiving new servers" progress dialog while the screen is alive. */
public final class ShowServerDialogRunnable implements Runnable {
    @Override
    public void run() {
        MainActivity activity = MainActivity.instance;
        if (MainActivity.serverProgressDialog != null && activity != null && !activity.isFinishing()) {
            MainActivity.serverProgressDialog.show();
        }
    }
}
