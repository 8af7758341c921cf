/*
 * Starts OpenVPN from a launch text: it stores the username and password, stops any active VPN,
 * then passes the config part of the text to OpenVPNService and starts it.
 */
package launcher;

import android.app.Activity;
import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.VpnStopper;
import de.telsalia.free.Tool.ProtectDb;

/** Starts OpenVPN from a launch text: the DNS line, a newline, then the OpenVPN config. */
public class VpnLauncher {
    public static void start(Activity activity, String text, String country, String username, String password) {
        Context app = activity.getApplicationContext();
        // A new ProtectDb opens the same preferences file as AppSettings.db, so these credentials
        // are visible there too.
        ProtectDb db = new ProtectDb();
        db.putString("openvpn_username", username);
        db.putString("openvpn_password", password);
        int newline = text.indexOf('\n');
        if (VpnStatus.isVPNActive()) {
            // An active VPN is stopped first so that the new config replaces it rather than
            // running beside it.
            VpnStopper.stop(app);
        }
        // The DNS line before the first newline is dropped here; text without a newline gives an
        // empty config.
        OpenVPNService.vpnConfig = newline < 0 ? "" : text.substring(newline + 1);
        VPNLaunchHelper.startOpenVpn(app);
    }
}
