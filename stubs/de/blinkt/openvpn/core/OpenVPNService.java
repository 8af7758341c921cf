/*
 * Extends plain Service and returns null from onBind, whereas the engine's OpenVPNService extends
 * VpnService and hands out its binder when bound with its start-service action.
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

/**
 * Stand-in for the OpenVPN engine service: takes the config in vpnConfig, reports WAIT then CONNECTED on
 * "connectionState" when vpnConfig is non-empty, DISCONNECTED on stop. It moves no traffic.
 */
public class OpenVPNService extends Service {
    public static final String START_ACTION = "com.hydra.service:startTunnel";
    /** Last state, kept by the app's ConnectionState receiver. */
    public static String lastState = "";
    /** The config the next start runs. */
    public static String vpnConfig;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static long connectedAt;

    public static boolean isActive() {
        return VpnStatus.isVPNActive();
    }

    public static void disconnect(Context context) {
        stop(context);
    }

    public static void stop(Context context) {
        if (VpnStatus.isVPNActive()) {
            handler.removeCallbacksAndMessages(null);
            VpnStatus.updateStateString("DISCONNECTED", ConnectionStatus.LEVEL_NOTCONNECTED);
            report(context.getApplicationContext(), "DISCONNECTED");
        }
        context.stopService(new Intent(context, OpenVPNService.class));
    }

    public String N4(String value) {
        return value;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !START_ACTION.equals(intent.getAction())) {
            return START_NOT_STICKY;
        }
        String config = vpnConfig;
        if (config == null || config.trim().isEmpty()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Context app = getApplicationContext();
        VpnStatus.updateStateString("WAIT", ConnectionStatus.LEVEL_CONNECTING);
        report(app, "WAIT");
        handler.post(() -> {
            connectedAt = SystemClock.elapsedRealtime();
            VpnStatus.updateStateString("CONNECTED", ConnectionStatus.LEVEL_CONNECTED);
            send(app, "CONNECTED");
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static void report(Context context, String state) {
        handler.post(() -> send(context, state));
    }

    private static void send(Context context, String state) {
        long seconds = state.equals("CONNECTED") ? (SystemClock.elapsedRealtime() - connectedAt) / 1000 : 0;
        StateLog.states.add(state);
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state);
        intent.putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        // the stand-in carries no traffic, so both counters stay at zero
        intent.putExtra("byteIn", "0 B");
        intent.putExtra("byteOut", "0 B");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
