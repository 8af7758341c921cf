package de.gallafen.free.Api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.core.OpenVPNService;

/** Keeps the last state of a "connectionState" broadcast where the screens read it. */
public class ConnectionState extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra("state");
        if (state != null) {
            OpenVPNService.lastState = state;
        }
    }
}
