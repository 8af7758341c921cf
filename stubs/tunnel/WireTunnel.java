package tunnel;

/** Stand-in for a WireGuard tunnel handle: its state (1 down, 2 up) and running config. */
public class WireTunnel {
    public int state = 1;
    public com.wireguard.config.Config config;
}
