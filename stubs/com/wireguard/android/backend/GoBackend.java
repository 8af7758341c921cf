package com.wireguard.android.backend;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wireguard.config.Config;

import de.gallafen.free.App;
import tunnel.WireState;

/**
 * Stand-in for the WireGuard backend: setState(tunnel, 2, config) brings the tunnel up when the config
 * has an interface and a peer, setState(tunnel, 1, …) brings it down; each change goes out as
 * "connectionStateWire" "UP"/"DOWN". It moves no traffic.
 */
public class GoBackend {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setState(Tunnel tunnel, int state, Config config) {
        if (state == 2) {
            if (config == null || config.interfaze == null || config.peers.isEmpty()) {
                return;
            }
            tunnel.config = config;
            tunnel.state = 2;
            change("UP");
        } else if (state == 1) {
            tunnel.config = null;
            tunnel.state = 1;
            if (WireState.status.equals("UP")) {
                change("DOWN");
            }
        }
    }

    private void change(String status) {
        if (status.equals(WireState.status)) {
            return;
        }
        WireState.status = status;
        handler.post(() -> {
            Intent intent = new Intent("connectionStateWire");
            intent.putExtra("state", status);
            LocalBroadcastManager.getInstance(App.instance).sendBroadcast(intent);
        });
    }
}
