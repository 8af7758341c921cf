package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Stand-in for the OpenVPN engine's launcher: starts the service with OpenVPNService.vpnConfig. */
public final class VPNLaunchHelper {
    public static void startOpenVpn(Context context) {
        Intent intent = new Intent(context, OpenVPNService.class).setAction(OpenVPNService.START_ACTION);
        StateLog.states.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
