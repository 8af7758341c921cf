package de.telsalia.free.Tool;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Optional;

import db.b_2;
import db.c_2;
import db.f_2;
import db.i_2;
import db.p_2;
import helper.VpnHelper;
import tunnel.WireState;

/**
 * Brings the selected server's WireGuard config up while started, down when stopped; reports
 * "connectionState" CONNECTED/DISCONNECTED as the VPN protocols do.
 */
public class WireguardService extends Service {
    public static boolean isRunning;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String text = getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE).getString("ZmlsZQ==", "");
        try {
            VpnHelper.wireBackend.b(VpnHelper.wireTunnel, 2, parse(text));
        } catch (b_2 e) {
            e.printStackTrace();
        }
        isRunning = WireState.status.equals("UP");
        if (isRunning) {
            report("CONNECTED");
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (isRunning) {
            isRunning = false;
            VpnHelper.wireBackend.b(VpnHelper.wireTunnel, 1, null);
            report("DISCONNECTED");
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void report(String state) {
        Context app = getApplicationContext();
        handler.post(() -> LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("connectionState").putExtra("state", state)));
    }

    /** Parses "Key = Value" lines of a one-peer WireGuard config. */
    static c_2 parse(String text) throws b_2 {
        i_2.a_2 face = new i_2.a_2();
        p_2.a_2 peer = new p_2.a_2();
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = line.substring(eq + 1).trim();
            try {
                switch (line.substring(0, eq).trim()) {
                    case "PrivateKey": face.f = new eb.d_2(eb.b_2.c(value)); break;
                    case "Address": for (String s : value.split(",")) face.a.add(f_2.a(s.trim())); break;
                    case "DNS": face.b(value); break;
                    case "MTU": face.c(value); break;
                    case "PublicKey": peer.e = eb.b_2.c(value); break;
                    case "PresharedKey": peer.d = Optional.of(eb.b_2.c(value)); break;
                    case "AllowedIPs": for (String s : value.split(",")) peer.a.add(f_2.a(s.trim())); break;
                    case "Endpoint": peer.b = Optional.of(db.e_2.b(value)); break;
                    case "PersistentKeepalive":
                        int keepalive = Integer.parseInt(value);
                        if (keepalive < 0 || keepalive > 65535) throw new b_2();
                        peer.c = keepalive == 0 ? Optional.empty() : Optional.of(keepalive);
                        break;
                }
            } catch (eb.c_2 | NumberFormatException e) {
                throw new b_2(e);
            }
        }
        if (peer.e == null) {
            throw new b_2();
        }
        if (peer.a.isEmpty()) {
            peer.a.add(f_2.a("0.0.0.0/0"));
        }
        c_2.a_2 config = new c_2.a_2();
        config.b = face.a();
        config.a.add(new p_2(peer));
        return config.a();
    }
}
