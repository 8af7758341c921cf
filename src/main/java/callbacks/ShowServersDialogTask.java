package callbacks;

import de.gallafen.free.activity.MainActivity;

/** Shows the "receiving new servers" progress dialog while the screen is alive. */
public final class ShowServersDialogTask implements Runnable {
    public static final ShowServersDialogTask INSTANCE = new ShowServersDialogTask();

    @Override
    public void run() {
        MainActivity activity = MainActivity.instance;
        if (MainActivity.receivingDialog != null && activity != null && !activity.isFinishing()) {
            MainActivity.receivingDialog.show();
        }
    }
}
