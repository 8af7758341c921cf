package ssl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.telsalia.free.Tool.ProtectDb;

/**
 * Stand-in for the SSL tunnel the OpenVPN link runs through: start reads the stored SSL settings
 * and, with a remote server set, reports "connectionStateHydra" "CONNECTED"; stop reports
 * "DISCONNECTED". It opens no socket.
 */
public final class SslTunnel {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Context context;
    private static boolean running;

    public static void start(Context ctx) {
        context = ctx.getApplicationContext();
        String remote = new ProtectDb().getString("YXBwX2N1cnJlbnRfcmVtb3RlX3NlcnZlcl9zZWxlY3RlZA==");
        if (remote.trim().isEmpty()) {
            return;
        }
        running = true;
        report("CONNECTED");
    }

    public static void stop() {
        handler.removeCallbacksAndMessages(null);
        if (running) {
            running = false;
            report("DISCONNECTED");
        }
    }

    private static void report(String state) {
        Context target = context;
        handler.post(() -> {
            Intent intent = new Intent("connectionStateHydra");
            intent.putExtra("state", state);
            LocalBroadcastManager.getInstance(target).sendBroadcast(intent);
        });
    }
}
