package de.blinkt.openvpn.core;

import android.content.Context;

/** Stand-in for the OpenVPN engine's stop call. */
public final class VpnStopper {
    public static void stop(Context context) {
        OpenVPNService.stop(context);
    }
}
