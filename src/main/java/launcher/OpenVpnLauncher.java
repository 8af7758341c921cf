package launcher;

/** The gallafen screen's name for VpnLauncher. */
public class OpenVpnLauncher extends VpnLauncher {
}
