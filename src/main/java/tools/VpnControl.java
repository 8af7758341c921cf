package tools;

/** The gallafen screen's name for OpenVpnControl. */
public class VpnControl extends OpenVpnControl {
    public static void stopOpenVpn() {
        stop();
    }
}
