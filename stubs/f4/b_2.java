package f4;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.blinkt.openvpn.core.OpenVPNService;

/** Stand-in for the OpenVPN engine's launcher: starts the service with OpenVPNService.T. */
public final class b_2 {
    public static void a(Context context) {
        Intent intent = new Intent(context, OpenVPNService.class).setAction(OpenVPNService.START_ACTION);
        e4.e_2.b.clear();
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
