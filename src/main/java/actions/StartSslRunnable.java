package actions;

import de.telsalia.free.activity.MainActivity;
import ssl.SslTunnel;

/** Starts the SSL tunnel on the settings connectVpn stored; it reports on "connectionStateHydra". */
public final class StartSslRunnable implements Runnable {
    private final MainActivity activity;

    public StartSslRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SslTunnel.start(activity);
    }
}
