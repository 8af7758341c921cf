/*
 * Stops the OpenVPN service, passing the App instance as its context.
 */
package tools;

import de.blinkt.openvpn.core.OpenVPNService;
import de.gallafen.free.App;

/** Stops the OpenVPN tunnel. */
public class OpenVpnControl {
    public static void stop() {
        OpenVPNService.stop(App.instance);
    }
}
