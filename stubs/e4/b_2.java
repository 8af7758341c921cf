package e4;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

/** Stand-in for the OpenVPN engine's stop call. */
public final class b_2 {
    public static void a(Context context) {
        OpenVPNService.S1(context);
    }
}
