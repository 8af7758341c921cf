package callbacks;

import de.gallafen.free.activity.MainActivity;

/** Connects to the newly selected server (no tunnel was up). */
public final class NewServerConnectTask implements Runnable {
    private final MainActivity activity;

    public NewServerConnectTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startConnection();
    }
}
