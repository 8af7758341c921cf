package com.v2ray.ang;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.telsalia.free.Tool.ProtectDb;

/**
 * Stand-in for the V2Ray core. States on "connectionStateV2ray" (extra "state", "result"):
 * importProxyAppManuel keeps a pending config; startV2Ray stops a running core (12) and runs the
 * pending one, if any, reporting 31; startListenBroadcast reports 31 running / 41 stopped;
 * checkConnectify reports 61 (check took "result" ms) when running with a config, else 62;
 * OnServiceCheck marks the check passed, OnServiceCheckGO leaves it as it is, OffServiceCheck clears it.
 */
public class V2rayProxy {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pending = "";
    private String config = "";
    private boolean running;
    private boolean checkPassed;

    public boolean isRunning() {
        return running;
    }

    public boolean isRunningAng() {
        return running;
    }

    public boolean isRunningConnected() {
        return running && checkPassed;
    }

    public void importProxyAppManuel(String config, Context context) {
        pending = config == null ? "" : config;
    }

    public void startV2Ray(Context context, boolean unused1, boolean unused2) {
        if (running) {
            running = false;
            checkPassed = false;
            config = "";
            report(context, 12, 0);
        }
        if (!pending.trim().isEmpty()) {
            config = pending;
            pending = "";
            running = true;
            report(context, 31, 0);
        }
    }

    public void startListenBroadcast(Context context) {
        report(context, running ? 31 : 41, 0);
    }

    public void checkConnectify(Context context) {
        long start = SystemClock.elapsedRealtime();
        boolean ok = running && !config.trim().isEmpty();
        Context app = context.getApplicationContext();
        handler.post(() -> send(app, ok ? 61 : 62, ok ? SystemClock.elapsedRealtime() - start : -1));
    }

    public void OnServiceCheck() {
        checkPassed = true;
    }

    public void OnServiceCheckGO() {
    }

    public void OffServiceCheck() {
        checkPassed = false;
    }

    /** The stored config for a config id (stored under the id itself). */
    public String getConfig(String id) {
        return new ProtectDb().getString(id);
    }

    private void report(Context context, int state, long result) {
        Context app = context.getApplicationContext();
        handler.post(() -> send(app, state, result));
    }

    private static void send(Context context, int state, long result) {
        Intent intent = new Intent("connectionStateV2ray");
        intent.putExtra("state", state);
        intent.putExtra("result", result);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
